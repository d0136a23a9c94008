// Stand-in for utilcode's GsonUtils (com.blankj.utilcode.util): only the members this app calls.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {

    /**
     * A plain Gson here leaves null fields out and escapes HTML characters, unlike utilcode's,
     * which serializes nulls and disables HTML escaping.
     */
    private static final Gson GSON = new Gson();

    static {
        UtilsBridge.init();
    }

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
