package com.example.lhp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;

/**
 * 我的预约 (opened from the home tab with "preDatas" and "position").
 */
public class MyMakeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_plain_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_title)).setText("我的预约");
    }
}
