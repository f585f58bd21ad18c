/*
 * Builds one banner page view, then fills it with that page's position and data item.
 */
package com.example.lhp.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页 holder：createView 创建页面视图，onBind 绑定数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
