package com.example.lhp.utils.guiderview.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.utils.guiderview.Component;

/**
 * 首次进入时消息入口的引导提示
 */
public class GuideStepOne implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = (TextView) inflater.inflate(R.layout.guide_hint, null);
        hint.setText("点这里查看消息");
        return hint;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }
}
