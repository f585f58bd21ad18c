/*
 * Shows a fixed title; the extras it is opened with are not read here.
 */
package com.example.lhp.activity;

/**
 * 新增预约 (opened by MainActivity with "appointmentEditInput" and "userId").
 */
public class ActivityHelpClientAppointment extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return "新增预约";
    }
}
