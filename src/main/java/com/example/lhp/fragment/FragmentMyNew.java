/*
 * Shows the "我" tab as a bare title bar reading "我的", and logs the raw result of three HTTP
 * response callbacks without acting on them.
 */
package com.example.lhp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.net.HttpResponse;
import com.example.lhp.R;
import com.example.lhp.utils.LogUtils;

/**
 * "我" tab. Nothing in the app requests its URLs yet, so the answers are only logged.
 */
public class FragmentMyNew extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.layout_plain_title, container, false);
        ((TextView) rootView.findViewById(R.id.tv_plain_title)).setText("我的");
        return rootView;
    }

    public void onUserMsgResponse(HttpResponse response) {
        LogUtils.debug("tag", "FragmentMyNew getUserMsg:" + response.getResult());
    }

    public void onServiceCountResponse(HttpResponse response) {
        LogUtils.debug("tag", "FragmentMyNew getServiceCount:" + response.getResult());
    }

    public void onResponseUpdated(HttpResponse response) {
        // Unlike the other two handlers, this one also logs the response URL next to the result.
        LogUtils.debug("tag", "FragmentMyNew failed " + response.getUrl() + ":" + response.getResult());
    }
}
