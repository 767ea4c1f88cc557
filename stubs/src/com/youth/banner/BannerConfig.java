/*
 * Stand-in for the Banner library (not served by any registry): where a Banner puts its page
 * indicator (setIndicatorGravity takes one of these; the app also passes 6 and 7 as numbers).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
