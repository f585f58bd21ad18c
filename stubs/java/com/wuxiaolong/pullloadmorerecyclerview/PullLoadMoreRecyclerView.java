// Stand-in for PullLoadMoreRecyclerView (com.wuxiaolong): a FrameLayout holding a vertical RecyclerView.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullLoadMoreRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPullLoadMoreCompleted() {
        // 应用里没有人注册 PullLoadMoreListener, 故此处不会开始下拉/加载, 也就没有要结束的状态
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
