package com.example.lhp.mzbanner.a;

import android.content.Context;
import android.view.View;

/**
 * 轮播页 holder：a(Context) 创建页面视图，a(Context, int, T) 绑定数据
 */
public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
