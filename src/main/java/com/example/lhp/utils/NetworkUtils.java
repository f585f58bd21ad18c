/*
 * Shows a short toast telling the user that the network is poor.
 */
package com.example.lhp.utils;

import android.app.Activity;
import android.widget.Toast;

public class NetworkUtils {

    public static void showNetworkError(Activity activity) {
        Toast.makeText(activity, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
