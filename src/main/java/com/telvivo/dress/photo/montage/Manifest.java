/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package com.telvivo.dress.photo.montage;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telvivo.dress.photo.montage.permission.C2D_MESSAGE";
    }
}
