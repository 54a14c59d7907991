/*
 * Stand-in for the secure keys library, which keeps the strings the app hides. It decodes nothing
 * and holds none of them, so every key gives an empty string.
 */
package com.u.securekeys;

public final class SecureEnvironment {

    public static String ___3(String key) {
        return "";
    }
}
