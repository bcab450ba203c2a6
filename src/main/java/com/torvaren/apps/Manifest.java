/*
 * Exposes the app-specific C2D_MESSAGE permission name as a compile-time constant.
 */
package com.torvaren.apps;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.torvaren.apps.permission.C2D_MESSAGE";
    }
}
