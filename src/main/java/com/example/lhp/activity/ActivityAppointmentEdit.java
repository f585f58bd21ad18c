package com.example.lhp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;
import com.example.lhp.bean.AppointmentEditInput;

/**
 * 预约编辑: titled by the service of the "appointmentEditInput" extra.
 */
public class ActivityAppointmentEdit extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_plain_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(((AppointmentEditInput) getIntent().getSerializableExtra("appointmentEditInput")).serviceName);
    }
}
