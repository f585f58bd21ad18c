/*
 * Callback that reports which position in a sort list was clicked.
 */
package com.example.lhp.listener;

public interface OnSortItemClickListener {
    void onItemClick(int position);
}
