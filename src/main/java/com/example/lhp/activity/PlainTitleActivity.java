/*
 * Base for screens that show only a title. The subclass supplies the text, and this class puts it
 * into tv_plain_title of layout_plain_title during onCreate, where getIntent() is already usable.
 */
package com.example.lhp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;

/**
 * The plainest screen: one title line.
 */
public abstract class PlainTitleActivity extends BaseActivity {

    protected abstract String getTitleText();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_plain_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(getTitleText());
    }
}
