// Stand-in for the JPush core SDK's JCoreInterface: records whether the app is resumed.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static volatile boolean resumed;

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }
}
