// Stand-in for ARouter's IRouteGroup (com.alibaba.android.arouter.facade.template): ARouter is not
// served here. A group's route table puts its path -> RouteMeta entries into the atlas.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
