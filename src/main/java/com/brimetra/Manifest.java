/*
 * Exposes two permission name strings as public constants grouped under a nested class.
 */
package com.brimetra;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.brimetra.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.brimetra.permission.C2D_MESSAGE";
    }
}
