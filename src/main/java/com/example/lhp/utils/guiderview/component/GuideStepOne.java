/*
 * Fixes the message-entry hint text and places it above the highlighted target.
 */
package com.example.lhp.utils.guiderview.component;

import com.example.lhp.utils.guiderview.Component;

/**
 * 首次进入时消息入口的引导提示
 */
public class GuideStepOne extends Component {

    public GuideStepOne() {
        super("点这里查看消息", ANCHOR_TOP);
    }
}
