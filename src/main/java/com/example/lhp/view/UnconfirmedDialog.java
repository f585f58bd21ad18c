/*
 * Titleless dialog built from view_unconfirmed_dialog that shows how many services await
 * confirmation and closes itself when its OK button is tapped.
 */
package com.example.lhp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.lhp.R;

/**
 * 待确认服务提示框
 */
public class UnconfirmedDialog extends Dialog {

    private TextView countView;

    public UnconfirmedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_unconfirmed_dialog);
        countView = (TextView) findViewById(R.id.view_unconfirmed_count);
        findViewById(R.id.view_unconfirmed_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setUnconfirmedCount(String count) {
        // count is inserted as given, so passing "3" shows 您有3项服务待确认.
        countView.setText("您有" + count + "项服务待确认");
    }
}
