package com.braredor.region;

/**
 * Global application flags helper.
 *
 */
public class AppFlags {
    /**
     * Global and mutable, false until some caller sets it.
     */
    public static boolean enabled;
}
