package com.norrolin.ppclinkads.sample.android.Notifications;

import com.norrolin.ppclinkads.sample.android.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Plugin {
    /**
     * Always allows opening the given app.
     * @param appID
     * @return true
     */
    public static boolean CanOpenURLApp(String appID) {
        return true;
    }

    public static ArrayList<Notification> GetListMoreApp() {
        Log.i("Line", "GetListMoreApp");
        ArrayList<Notification> result = NotificationsHelper.getInstance().getListOfNotificationForMoreApps(true);
        // Sorts the list from the helper in place, so lower getOrder() values come first.
        Collections.sort(result, new CompatatorNotification());
        return result;
    }

    static class CompatatorNotification implements Comparator<Notification> {
        @Override
        public int compare(Notification lhs, Notification rhs) {
            // Negative when lhs has the lower order. For example, orders 3 and 1 give 2, so rhs
            // sorts first.
            return lhs.getOrder() - rhs.getOrder();
        }
    }

    /**
     * @return "[fullscreen banner]Interestitial:[url]" of the notification to show, or "" if none should be shown.
     */
    public static String GetInterstitialAdsCanShow() {
        String result = "";

        //phai check onTime ma show, neu khong thi failed
        if (NotificationsHelper.getInstance().isOnTimeToShowANotification()) {
            //Get Notification den thoi gian show ads ra
            Notification noti = NotificationsHelper.getInstance().getANotificationInfoToShow();

            if (noti != null) {
                String fullBanner = noti.getAdFullscreen();
                String url = noti.getURL();

                // A banner "b" and a url "u" give "bInterestitial:u". A null field is formatted as
                // the text "null".
                result = String.format("%sInterestitial:%s", fullBanner, url);
            }
        }

        return result;
    }
}
