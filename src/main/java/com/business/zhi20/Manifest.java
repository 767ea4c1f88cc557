/*
 * Declares the app's custom permission name as a string constant.
 */
package com.business.zhi20;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.business.zhi20.permission.JPUSH_MESSAGE";
    }
}
