// Stand-in for LRecyclerView's item click listener (com.github.jdsjlzx, shrunk name), written from this app's calls.
package com.github.jdsjlzx.a;

import android.view.View;

public interface c_2 {
    void a(View view, int position);
}
