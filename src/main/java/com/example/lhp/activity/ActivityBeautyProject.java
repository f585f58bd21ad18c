/*
 * Shows one title line; if the extra is absent, the title is null.
 */
package com.example.lhp.activity;

/**
 * A project class page, titled by the "beautyTitle" extra.
 */
public class ActivityBeautyProject extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("beautyTitle");
    }
}
