package com.tornedex.test;

/**
 * Wrapper class for Manifest permissions.
 */
public final class Manifest {
    /**
     * Permission names are matched as exact strings, so this value must stay identical wherever it
     * is declared or checked.
     */
    public static final class permission {
        /**
         * Permission for C2DM broadcast.
         */
        public static final String C2D_MESSAGE = "com.lorrerio.abmc.kwm.permission.C2D_MESSAGE";
    }
}
