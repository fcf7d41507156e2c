/*
 * Broadcast receiver that shows a short toast with the string from the intent's info extra.
 */
package com.example.teleprompter.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 首页搜索图标发出的广播 (com.example.teleprompter.broadcast1), 显示其中的 info
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive runs on the main thread, so the toast can be shown directly.
        Toast.makeText(context, intent.getStringExtra("info"), Toast.LENGTH_SHORT).show();
    }
}
