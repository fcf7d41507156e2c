// Stand-in for ARouter's RouteType (com.alibaba.android.arouter.facade.enums): ARouter is not served
// here. The app routes only to activities.
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY
}
