package com.example.lhp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;

/**
 * 新增预约 (opened by MainActivity with "appointmentEditInput" and "userId").
 */
public class ActivityHelpClientAppointment extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_plain_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_title)).setText("新增预约");
    }
}
