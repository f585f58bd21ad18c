/*
 * Dialog with no title bar that sits full width at the bottom of the screen on a white background.
 */
package com.example.lhp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog shown at the bottom of the screen, full width.
 */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context) {
        super(context);
        // This has to run before the dialog's content is set, which is why it sits in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog theme sets a wrap-content size when the content is set, so size it here.
        Window window = getWindow();
        // onStart runs on every show, so these window settings are applied again each time.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
