/*
 * Update prompt built from a layout and filled with the version and message. Mandatory mode turns
 * off cancelling and hides the later button; otherwise that button dismisses the dialog. The OK
 * button either asks the hosting Activity for storage write permission or, when it is already
 * granted, calls startDownload. That method shows a toast and dismisses unless the update is
 * mandatory. Every show stores the current time in shared preferences.
 */
package com.example.lhp.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lhp.R;
import com.example.lhp.utils.SharedPrefsUtil;

/**
 * 版本更新提示框；mandatory 为强制更新：不可取消，没有"以后再说"
 */
public class UpdateDialog extends Dialog {

    /**
     * Used for the permission check, the Activity cast and the toast. The dialog must be created
     * with an Activity context, or the OK tap throws ClassCastException when permission is
     * missing.
     */
    private Context context;
    private boolean mandatory;

    public UpdateDialog(Context context, String message, String version, boolean mandatory) {
        super(context);
        this.context = context;
        this.mandatory = mandatory;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_update_dialog);
        ((TextView) findViewById(R.id.view_update_version)).setText("最新版本：" + version);
        ((TextView) findViewById(R.id.view_update_message)).setText(message);
        View later = findViewById(R.id.view_update_later);
        if (mandatory) {
            setCancelable(false);
            later.setVisibility(View.GONE);
        } else {
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        findViewById(R.id.view_update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有存储权限时先申请，MainActivity 在请求码 1 的回调里再调用 startDownload
                if (ContextCompat.checkSelfPermission(UpdateDialog.this.context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The result goes to the Activity's onRequestPermissionsResult, not to this
                    // dialog.
                    ActivityCompat.requestPermissions((Activity) UpdateDialog.this.context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    startDownload();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // MainActivity 据此时间每 24 小时最多提示一次
        SharedPrefsUtil.saveLongPref("update_apk_data", System.currentTimeMillis());
    }

    /**
     * 代码中没有安装包的下载地址，只如实告知用户
     */
    public void startDownload() {
        Toast.makeText(context, "未配置新版本的下载地址，暂时无法下载", Toast.LENGTH_LONG).show();
        // A mandatory dialog stays open after the tap, so the user cannot get past it.
        if (!mandatory) {
            dismiss();
        }
    }
}
