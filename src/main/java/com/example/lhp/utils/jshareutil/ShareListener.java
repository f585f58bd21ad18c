/*
 * Callback that hands the implementer a ShareChannel and a platform string.
 */
package com.example.lhp.utils.jshareutil;

public interface ShareListener {
    void onShare(ShareChannel shareChannel, String platform);
}
