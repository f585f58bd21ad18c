// Stand-in for SmartRefreshLayout's refresh-layout interface, written from this app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishLoadmore(int delayMs);
}
