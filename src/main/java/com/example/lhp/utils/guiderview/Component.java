package com.example.lhp.utils.guiderview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的提示：getView 创建提示视图，getAnchor 指定它放在高亮区域的上方还是下方
 */
public interface Component {
    int ANCHOR_TOP = 0;
    int ANCHOR_BOTTOM = 1;

    View getView(LayoutInflater inflater);

    int getAnchor();
}
