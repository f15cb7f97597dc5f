/*
 * Mirrors the static i, e, d and w signatures of android.util.Log, with an optional tag and, for
 * i, e and w, a Throwable, so callers can use it in place of the platform logger.
 */
package com.norrolin.ppclinkads.sample.android.utils;

// Logging is disabled: every method is a no-op.
public class Log {

    /**
     * Public and non-final, so any caller can reassign it, yet no method here reads it.
     */
    public static String tag = "LichViet";

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void e(String msg) {
    }

    public static void d(String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String msg) {
    }

    public static void w(String tag, String msg, Throwable e) {
    }

    public static void e(String tag, String msg, Throwable e) {
    }

    public static void i(String tag, String msg, Throwable e) {
    }

}
