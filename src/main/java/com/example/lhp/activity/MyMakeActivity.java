/*
 * Shows a fixed title; its extras are not read here.
 */
package com.example.lhp.activity;

/**
 * 我的预约 (opened from the home tab with "preDatas" and "position").
 */
public class MyMakeActivity extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return "我的预约";
    }
}
