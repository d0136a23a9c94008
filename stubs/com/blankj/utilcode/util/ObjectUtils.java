// Stand-in for utilcode's ObjectUtils (com.blankj.utilcode.util): only the members this app calls.
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** False for null, empty text, empty arrays, collections and maps; true otherwise. */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() != 0;
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) != 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Empty SparseArray, SimpleArrayMap and similar types count as not empty here, while
        // utilcode treats them as empty.
        return true;
    }
}
