package com.example.lhp.utils.guiderview;

/**
 * 首页卡项数量标题的引导提示
 */
public class f_2 extends Component {

    public f_2() {
        super("左右滑动查看您的卡项", ANCHOR_BOTTOM);
    }
}
