/*
 * One mutable static switch, false unless set at run time.
 */
package com.norrolin.ppclinkads.sample.android.data;

public class DebugConfig {
    public static boolean isDebugMode = false;
}
