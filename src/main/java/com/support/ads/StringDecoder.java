/*
 * decode returns its argument unchanged, and the private constructor leaves the class with static
 * use only.
 */
package com.support.ads;

/**
 * The strings of this module are hidden; none is decoded here, so each comes back as it is.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String s) {
        return s;
    }
}
