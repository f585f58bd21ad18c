/*
 * Fixes the card-swipe hint text and places it below the highlighted target.
 */
package com.example.lhp.utils.guiderview.component;

import com.example.lhp.utils.guiderview.Component;

/**
 * 首页卡项数量标题的引导提示
 */
public class GuideCardSwipe extends Component {

    public GuideCardSwipe() {
        super("左右滑动查看您的卡项", ANCHOR_BOTTOM);
    }
}
