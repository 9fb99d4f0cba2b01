/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant for code references.
 */
package com.my.fifaworldcup;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.my.fifaworldcup.permission.C2D_MESSAGE";
    }
}
