/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.renvibex.my.name.art.free;

public final class Manifest { 
     public static final class permission { 
         public static final String C2D_MESSAGE="com.renvibex.my.name.art.free.permission.C2D_MESSAGE"; 
     } 
}
