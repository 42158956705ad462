/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.caldalin.antivirus2017premium;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.caldalin.antivirus2017premium.permission.C2D_MESSAGE";
    }
}
