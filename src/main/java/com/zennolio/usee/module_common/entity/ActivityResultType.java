/*
 * Three mutable static int codes, 1 to 3, telling activity result kinds apart.
 */
package com.zennolio.usee.module_common.entity;

public class ActivityResultType {
    public static int TYPE = 1;
    public static int TAKE_PHOTO = 2;
    public static int SELECT_PHOTO = 3;
}
