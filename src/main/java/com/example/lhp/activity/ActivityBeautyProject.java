package com.example.lhp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;

/**
 * A project class page, titled by the "beautyTitle" extra.
 */
public class ActivityBeautyProject extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_plain_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(getIntent().getStringExtra("beautyTitle"));
    }
}
