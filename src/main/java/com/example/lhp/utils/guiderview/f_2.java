package com.example.lhp.utils.guiderview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.lhp.R;

/**
 * 首页卡项数量标题的引导提示
 */
public class f_2 implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = (TextView) inflater.inflate(R.layout.guide_hint, null);
        hint.setText("左右滑动查看您的卡项");
        return hint;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }
}
