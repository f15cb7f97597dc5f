/*
 * Callback contract for an exit popup's rate and download-app buttons.
 */
package com.brivavex.batchuviet.delegate;

import com.norrolin.ppclinkads.sample.android.Notifications.Notification;

public interface IExitPopup {
    public void onRateBtnPress();

    public void onDownloadAppBtnPress(Notification notification);
}
