// Stand-in for LRecyclerView's pull-to-refresh listener (com.github.jdsjlzx, shrunk name), written from this app's calls.
package com.github.jdsjlzx.a;

public interface g {
    // 下拉刷新
    void a();
}
