/*
 * Gives tab fragments result checks that delegate to the hosting BaseActivity, and an IM event
 * registration tied to the fragment's create and destroy callbacks.
 */
package com.example.lhp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.jpush.im.android.api.JMessageClient;

import com.example.lhp.base.BaseActivity;

/**
 * Base for the tab fragments: result checks go through the hosting BaseActivity, and the
 * fragment receives IM events while it exists, as BaseActivity does for activities.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here undoes the registration in onCreate, so a destroyed fragment stops
        // receiving IM events.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    public boolean isSuccess(String result) {
        // The cast needs the fragment to be attached to a BaseActivity; when detached, getActivity
        // returns null.
        return ((BaseActivity) getActivity()).isResultTrue(result);
    }

    public boolean handleError(String result, Activity activity) {
        // Uses the activity passed in rather than getActivity, so it does not depend on the
        // fragment being attached.
        return ((BaseActivity) activity).checkLoginResult(result);
    }

    public void showResultError(String code, String msg) {
        ((BaseActivity) getActivity()).handleLoginError(code, msg);
    }

    /**
     * True when the IM has unread messages.
     */
    public boolean getNewInfo() {
        return JMessageClient.getAllUnReadMsgCount() > 0;
    }
}
