/*
 * Holds the single Application instance plus one shared Gson and one shared ClickFilter, which
 * other code reaches through getInstance(). The instance is set in onCreate, so getInstance()
 * returns null before that.
 */
package com.example.lhp;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.Gson;

public class MyApplication extends Application {

    private static MyApplication instance;

    private Gson gson = new Gson();
    private ClickFilter clickFilter = new ClickFilter();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public ClickFilter getClickFilter() {
        return clickFilter;
    }

    /**
     * 防止重复点击：同一个 View 在 500 ms 内的第二次点击算作快速点击。
     */
    public static class ClickFilter {
        private static final long INTERVAL = 500;

        private int lastViewId = View.NO_ID;
        private long lastClickTime = 0;

        public boolean isFastClick(View view) {
            long now = SystemClock.elapsedRealtime();
            // Example: clicks on the same view at 1000 and 1300 ms are fast (300 < 500), but one
            // at 1900 ms is not; a click on another view in between resets the pair.
            boolean fast = view.getId() == lastViewId && now - lastClickTime < INTERVAL;
            // State is updated even on a fast click, so each click is timed from the one before
            // it.
            lastViewId = view.getId();
            lastClickTime = now;
            return fast;
        }
    }
}
