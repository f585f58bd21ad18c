// Stand-in for SmartRefreshLayout's load-more listener (shrunk name), written from this app's calls.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {
    void a(i refreshLayout);
}
