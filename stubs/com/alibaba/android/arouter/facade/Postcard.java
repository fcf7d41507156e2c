// Stand-in for ARouter's Postcard (com.alibaba.android.arouter.facade): ARouter is not served here.
// Collects extras for one route and starts its activity.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.RouteMeta;

public final class Postcard {
    private final String path;
    private final RouteMeta meta;
    private final Bundle extras = new Bundle();

    public Postcard(String path, RouteMeta meta) {
        this.path = path;
        this.meta = meta;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withDouble(String key, double value) {
        extras.putDouble(key, value);
        return this;
    }

    // 启动路由对应的 Activity; 非 Activity 的 context 需要 NEW_TASK
    public Object navigation(Context context) {
        // This stub starts the activity with no interceptor step, whereas ARouter runs its
        // interceptors for activity routes before starting them.
        Intent intent = intent(context);
        if (intent == null) return null;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }

    // 以 requestCode 启动, 结果回到 activity 的 onActivityResult
    public void navigation(Activity activity, int requestCode) {
        Intent intent = intent(activity);
        if (intent != null) activity.startActivityForResult(intent, requestCode);
    }

    private Intent intent(Context context) {
        if (meta == null) {
            Log.w("ARouter", "No route found for path " + path);
            return null;
        }
        return new Intent(context, meta.getDestination()).putExtras(extras);
    }
}
