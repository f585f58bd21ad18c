/*
 * Titleless dialog that shows a fixed three-row list. A tap on a row passes its position to the
 * registered listener and does nothing else, so closing the dialog, even for the last row, is up
 * to the listener.
 */
package com.example.lhp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 分享目标选择：0 微信好友，1 朋友圈，2 取消
 */
public class SelectDialog extends Dialog {

    private OnItemSelectListener listener;

    public SelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new String[]{"微信好友", "朋友圈", "取消"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are dropped.
                if (listener != null) {
                    listener.onItemSelect(position);
                }
            }
        });
        setContentView(listView);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int pos);
    }
}
