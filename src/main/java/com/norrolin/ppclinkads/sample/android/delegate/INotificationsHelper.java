/*
 * Callback that reports whether the network is now online.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface INotificationsHelper {
    void onNetworkChange(boolean isOnline);
}
