/*
 * A lazily created singleton holds one activity at a time, a connectivity receiver registered on
 * it, a loading flag and per-notification impression counts. configure must come first. It moves
 * the receiver to a new activity and fetches the shared list when the list is empty and no load is
 * running, and onDestroy undoes the registration. The query methods read
 * ServerConfig.arrNotifications directly, and getANotificationInfoToShow advances a rotating start
 * index.
 */
package com.norrolin.ppclinkads.sample.android.Notifications;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INotificationsHelper;
import com.norrolin.ppclinkads.sample.android.utils.ConnectionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves ServerConfig.arrNotifications, which configure loads off the main thread while it is
 * empty. Each loaded notification is shown at most its MaxImpression times, in turn.
 */
public class NotificationsHelper {
    private static NotificationsHelper instance;
    private Activity activity;
    private boolean loading;
    private BroadcastReceiver networkReceiver;
    /**
     * Keyed by object identity and kept only in memory, so the counts restart with the process.
     */
    private final HashMap<Notification, Integer> impressions = new HashMap<Notification, Integer>();
    /**
     * The index where the next search starts; it can exceed the size of a shrunken list because
     * reads take it modulo the size.
     */
    private int next;

    public static NotificationsHelper getInstance() {
        if (instance == null) {
            instance = new NotificationsHelper();
        }
        return instance;
    }

    public void configure(final Activity activity) {
        // The same activity passed again keeps its receiver, so onResume does not register twice.
        if (this.activity != activity) {
            // Unregisters from the previous activity before the reference is replaced.
            onDestroy();
            this.activity = activity;
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The sticky broadcast delivered on registering is no change.
                    if (!isInitialStickyBroadcast() && activity instanceof INotificationsHelper) {
                        ((INotificationsHelper) activity).onNetworkChange(Utils.checkInternetConnection(context));
                    }
                }
            };
            activity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // No new request is made while a load runs or entries exist; an empty result lets the next
        // configure or onResume try again.
        if (loading || !ServerConfig.arrNotifications.isEmpty()) {
            return;
        }
        loading = true;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return ConnectionManager.getListNotifications(activity);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                loading = false;
                // This activity is the argument, so the callback reaches the activity that started
                // the load even if configure was later called with another.
                if (success && activity instanceof IMediationAdHelper) {
                    ((IMediationAdHelper) activity).onGetConfigSuccess();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onResume() {
        if (activity != null) {
            configure(activity);
        }
    }

    public void onDestroy() {
        // A second call finds no receiver and only clears the reference, and a later configure
        // with the same activity registers anew because the field is null.
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        activity = null;
    }

    /**
     * @param withIconOnly true to leave out the notifications that have no icon to show
     * @return a new list, in the server's order
     */
    public ArrayList<Notification> getListOfNotificationForMoreApps(boolean withIconOnly) {
        ArrayList<Notification> result = new ArrayList<Notification>();
        for (Notification notification : ServerConfig.arrNotifications) {
            if (!withIconOnly || notification.getAdImage() != null) {
                result.add(notification);
            }
        }
        return result;
    }

    public boolean isOnTimeToShowANotification() {
        for (Notification notification : ServerConfig.arrNotifications) {
            // A MaxImpression of zero or less never counts as showable.
            if (shown(notification) < notification.getMaxImpression()) {
                return true;
            }
        }
        return false;
    }

    public Notification getANotificationInfoToShow() {
        int count = ServerConfig.arrNotifications.size();
        for (int i = 0; i < count; i++) {
            // With three entries, next at 1 and entry 1 used up, i = 1 picks entry 2, sets next to
            // (1+1+1)%3 = 0 and raises that entry's count. An empty list skips the loop, so the
            // modulo never divides by zero, and null is returned.
            Notification notification = ServerConfig.arrNotifications.get((next + i) % count);
            if (shown(notification) < notification.getMaxImpression()) {
                next = (next + i + 1) % count;
                impressions.put(notification, shown(notification) + 1);
                return notification;
            }
        }
        return null;
    }

    private int shown(Notification notification) {
        Integer count = impressions.get(notification);
        return count == null ? 0 : count;
    }
}
