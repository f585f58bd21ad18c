// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with pull-to-refresh and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private final int slop;
    private final int threshold;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private OnRefreshListener refreshListener;
    private View emptyView;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(LRecyclerViewAdapter adapter) {
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                updateEmptyView();
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // 此替身没有加载更多(没有加载更多监听可设),关闭即为现状
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void refreshComplete(int pageSize) {
        refreshing = false;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            emptyView.setVisibility(getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 在顶部下拉: 列表随手指下移, 松手超过阈值即刷新(用 rawY, 因自身平移会改变局部坐标)
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float dy = e.getRawY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && pullRefreshEnabled && !refreshing && dy > slop && !canScrollVertically(-1)) {
                    pulling = true;
                }
                if (pulling) {
                    // Only the list itself slides down; LRecyclerView shows a refresh header with
                    // an arrow and progress indicator.
                    setTranslationY(Math.max(dy, 0) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Snaps back at once even when a refresh starts, whereas the library keeps its
                    // header shown until refreshComplete.
                    animate().translationY(0);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && dy > threshold && refreshListener != null) {
                        refreshing = true;
                        refreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
