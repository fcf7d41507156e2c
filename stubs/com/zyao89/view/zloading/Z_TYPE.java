// Stand-in for ZLoading's Z_TYPE (com.zyao89.view.zloading): the library is not served here.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CHART_RECT
}
