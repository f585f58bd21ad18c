/*
 * Signs in to JMessage with what the user typed, and shows the outcome on this screen or moves on
 * to MainActivity. On a zero status, the trimmed user name is stored through JMessageUtils and
 * MainActivity replaces this screen. Any other status leaves the screen open and shows the
 * service's own description text. The three views are looked up once in onCreate and read again on
 * each tap.
 */
package com.example.lhp.JMessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.example.lhp.JMessage.utils.JMessageUtils;
import com.example.lhp.MainActivity;
import com.example.lhp.R;
import com.example.lhp.base.BaseActivity;
import com.example.lhp.utils.UiUtils;

/**
 * IM login: on success caches the user name and opens MainActivity, else shows the error text.
 */
public class LoginActivity extends BaseActivity {
    private EditText et_login_username;
    private EditText et_login_password;
    private TextView tv_login_error;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_login_username = (EditText) findViewById(R.id.et_login_username);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        tv_login_error = (TextView) findViewById(R.id.tv_login_error);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Trimmed so stray spaces don't change the account; the same trimmed value is what gets
        // cached on success.
        final String userName = et_login_username.getText().toString().trim();
        // Not trimmed: spaces count as part of the password as typed.
        String password = et_login_password.getText().toString();
        // Cleared before each attempt so an error from a previous try does not linger while the
        // new one runs.
        tv_login_error.setText("");
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    JMessageUtils.setCachedUsername(userName);
                    UiUtils.startActivity(LoginActivity.this, new Intent(LoginActivity.this, MainActivity.class));
                    // finish() drops the login screen, so Back from MainActivity does not return
                    // here.
                    finish();
                } else {
                    tv_login_error.setText(desc);
                }
            }
        });
    }
}
