// Stand-in for LRecyclerView's pull-to-refresh listener (com.github.jdsjlzx), written from this app's calls.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
