/*
 * Small replacement for the TextDrawable library's ColorGenerator (not served here): the app only
 * holds its MATERIAL instance.
 */
package com.amulyakhare.textdrawable.util;

public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator();
}
