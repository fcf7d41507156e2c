// Stand-in for ARouter (com.alibaba.android.arouter.launcher): ARouter is not served here, and its
// route discovery needs its Gradle plugin or the app's dex files. This one loads the project's own
// com.alibaba.android.arouter.routes.ARouter$$Group$$<group> class by name (group = first path
// segment) on first use and keeps the atlas.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, RouteMeta> atlas = new HashMap<>();
    private final Set<String> loadedGroups = new HashSet<>();

    private ARouter() {
    }

    // 路由表按组在第一次用到时加载, 这里无需做事
    public static void init(Application application) {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public synchronized Postcard build(String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        if (loadedGroups.add(group)) {
            try {
                Class<?> table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                ((IRouteGroup) table.getDeclaredConstructor().newInstance()).loadInto(atlas);
            } catch (ClassNotFoundException e) {
                Log.w("ARouter", "No route table for group " + group);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load route group " + group, e);
            }
        }
        return new Postcard(path, atlas.get(path));
    }

    // 真正的 ARouter 在这里给 @Autowired 字段赋值; 本应用没有这种字段, 所以什么也不做
    public void inject(Object thiz) {
    }
}
