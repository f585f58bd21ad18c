/*
 * Receives each connectivity change with its availability and NetworkState.
 */
package com.example.lhp.base.networkstate;

public interface NetworkStateListener {
    void onNetworkChanged(boolean available, NetworkState state);
}
