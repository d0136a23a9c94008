// Stand-in for utilcode's StringUtils (com.blankj.utilcode.util): only the members this app calls.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when both are null, or both hold the same characters. */
    public static boolean equals(CharSequence s1, CharSequence s2) {
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || s2 == null || s1.length() != s2.length()) {
            return false;
        }
        if (s1 instanceof String && s2 instanceof String) {
            return s1.equals(s2);
        }
        for (int i = 0; i < s1.length(); i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
