/*
 * Connection kind: WIFI, MOBILE for any other connected type, or NONE.
 */
package com.example.lhp.base.networkstate;

public enum NetworkState {
    WIFI, MOBILE, NONE
}
