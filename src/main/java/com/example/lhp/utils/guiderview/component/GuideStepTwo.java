/*
 * Builds a guide hint with fixed text and the ANCHOR_TOP anchor passed to Component.
 */
package com.example.lhp.utils.guiderview.component;

import com.example.lhp.utils.guiderview.Component;

/**
 * 预约消息入口的引导提示
 */
public class GuideStepTwo extends Component {

    public GuideStepTwo() {
        super("点这里查看预约消息", ANCHOR_TOP);
    }
}
