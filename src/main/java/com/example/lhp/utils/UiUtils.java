/*
 * Static UI helpers: toasts on the application context, result checks that pass failures to
 * BaseActivity, version and running-activity lookups, navigation to login, status-bar padding and
 * list dividers.
 */
package com.example.lhp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Toast;

import com.example.lhp.JMessage.activity.LoginActivity;
import com.example.lhp.MyApplication;
import com.example.lhp.base.BaseActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.List;

public class UiUtils {

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void showToast(String msg) {
        // The application context lets this toast show even when no activity is available.
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when result is "true"; otherwise the code and message go to the activity's
     * handleLoginError and false is returned.
     */
    public static boolean checkResult(String result, String code, String msg, Activity activity) {
        // The match is exact and case-sensitive: "true" passes, while "TRUE", null or "false" go
        // on to the error handler.
        if ("true".equals(result)) {
            return true;
        }
        ((BaseActivity) activity).handleLoginError(code, msg);
        return false;
    }

    public static String getCurrentVersion() {
        Context app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for an unknown version.
            return "";
        }
    }

    /**
     * True when an activity of this class is the top or base activity of a running task.
     */
    public static boolean isActivityRunning(String className) {
        ActivityManager am = (ActivityManager) MyApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are checked, and className must be the fully qualified name
        // that ComponentName reports.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Only the top or base of a task is matched, so an activity in the middle of a task's
            // stack is not found.
            if ((task.topActivity != null && className.equals(task.topActivity.getClassName()))
                    || (task.baseActivity != null && className.equals(task.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }

    public static void goToLogin(Activity activity) {
        // Starts login on top of the current activity and leaves the back stack as it is.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Pads the view below the status bar; the view must belong to an Activity.
     */
    public static void applyInsets(View view) {
        // The cast throws ClassCastException when the view's context is a wrapper rather than the
        // Activity itself.
        BaseActivity.setStatusBarPadding(view, (Activity) view.getContext());
    }

    /**
     * Separates the rows with the platform's list divider.
     */
    public static void setupRecyclerView(LRecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
    }
}
