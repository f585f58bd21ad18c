/*
 * Shows one title line taken from the AppointmentEditInput it is passed.
 */
package com.example.lhp.activity;

import com.example.lhp.bean.AppointmentEditInput;

/**
 * 预约编辑: titled by the service of the "appointmentEditInput" extra.
 */
public class ActivityAppointmentEdit extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        // An absent extra makes this throw a NullPointerException.
        return ((AppointmentEditInput) getIntent().getSerializableExtra("appointmentEditInput")).serviceName;
    }
}
