// Stand-in for SmartRefreshLayout's refresh listener (shrunk name), written from this app's calls.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.i;

public interface d_2 {
    void a_(i refreshLayout);
}
