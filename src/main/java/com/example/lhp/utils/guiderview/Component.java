/*
 * Base for guide-overlay hints: each subclass fixes its text and anchor, and getView turns the
 * text into a guide_hint TextView.
 */
package com.example.lhp.utils.guiderview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.lhp.R;

/**
 * 引导层上的提示：getView 创建提示视图，getAnchor 指定它放在高亮区域的上方还是下方
 */
public abstract class Component {
    public static final int ANCHOR_TOP = 0;
    /**
     * Any value other than ANCHOR_TOP places the hint below the highlight.
     */
    public static final int ANCHOR_BOTTOM = 1;

    private final String hint;
    private final int anchor;

    protected Component(String hint, int anchor) {
        this.hint = hint;
        this.anchor = anchor;
    }

    public View getView(LayoutInflater inflater) {
        // A null parent drops the XML root's layout params; GuideController gives the view
        // wrap-content params instead.
        TextView hintView = (TextView) inflater.inflate(R.layout.guide_hint, null);
        hintView.setText(hint);
        return hintView;
    }

    public int getAnchor() {
        return anchor;
    }
}
