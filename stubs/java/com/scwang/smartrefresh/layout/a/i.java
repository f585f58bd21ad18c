// Stand-in for SmartRefreshLayout's refresh-layout interface (shrunk name), written from this app's calls.
package com.scwang.smartrefresh.layout.a;

public interface i {
    // 结束加载更多
    void e(int delayMs);
}
