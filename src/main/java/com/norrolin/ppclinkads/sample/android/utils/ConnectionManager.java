/*
 * Fetches remote app configuration and notification lists from a fixed ad server over HTTP GET,
 * then copies the results into static fields of ServerConfig and into a default SharedPreferences
 * entry. getListNotifications and getUDID each build a query URL from the ResourceManager and
 * AppDataManager singletons, open their own DefaultHttpClient with 30-second timeouts, read the
 * whole body into memory, parse it as JSON and shut the client down in finally. The two
 * connectToServer overloads share the private get helper, which takes timeouts in seconds and
 * returns null for any status other than 200; one streams the body to a file, the other decodes it
 * as UTF-8 text. Each public method catches every exception and reports failure as false or null
 * instead of throwing.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.brivavex.batchuviet.utils.AppDataManager;
import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.data.Constants;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.privatekey.PrivateKey;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionManager {

    /**
     * Get notifications
     * @param context
     * @return boolean:  true if success, false if fail
     */
    public static boolean getListNotifications(Context context)
    {
        // The query carries the package name, a fixed vconfig of 1, the app version, and the
        // device and product types. Values are appended unencoded, so only spaces are escaped
        // later, when the request is built.
        StringBuilder url = new StringBuilder("http://ads-server.example/notifications");

        url.append("/get_notifications.php?appid=");
        url.append(ResourceManager.getInstance().packageName);

        url.append("&vconfig=");
        url.append(1);

        url.append("&version=");
        url.append(ResourceManager.getInstance().appversion);

        url.append("&target=");
        url.append(AppDataManager.getInstance().deviceType);

        url.append("&product=");
        url.append(AppDataManager.getInstance().productType);

        HttpParams httpParameters = new BasicHttpParams();

        // This goes through android.util.Log directly, so it still prints even though the
        // package's own Log class discards everything.
        android.util.Log.i("LichViet", "url: " + url);
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 30000;
        // Both the connect and the read timeout are 30000 ms, so a silent server makes execute or
        // read throw after about 30 seconds, and the method then returns false.
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        // Only spaces become %20; characters such as & or # inside an appended value are sent as
        // they are and would split or cut the query.
        HttpGet httpGet = new HttpGet(url.toString().replaceAll(" ", "%20"));

        try {
            // The status code is not checked here. An error page that is not JSON makes the
            // JSONObject constructor throw, and the method returns false.
            HttpResponse response = httpClient.execute(httpGet);
            InputStream is = response.getEntity().getContent();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(20);

            int current = 0;
            // The body is read one byte at a time. BufferedInputStream keeps that from becoming
            // one system call per byte, and ByteArrayBuffer grows from its initial capacity of 20
            // as needed.
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            // The bytes are decoded with the platform default charset, unlike the text overload of
            // connectToServer, which forces UTF-8.
            String text = new String(baf.toByteArray());
            JSONObject jobj = new JSONObject(text);

            // The whole response is saved to config.dat before any field is read, so the file is
            // replaced even when the parsing below fails and the method returns false.
            Utils.writeToFile(jobj.toString(), context.getFilesDir() + "/config.dat");

            // read server configuration
            JSONObject jobjConfig = jobj.getJSONObject("config");
            // Each optional key is copied only when present, so an absent key keeps whatever value
            // ServerConfig already held. A present key whose value getInt cannot read as a number
            // throws, ends the parse and returns false, with the fields before it already updated.
            if (jobjConfig.has("adRectangleRefreshRate"))
                ServerConfig.adRectangleRefreshRate = jobjConfig.getInt("adRectangleRefreshRate");

            if (jobjConfig.has("Ads"))
                ServerConfig.Ads = jobjConfig.getInt("Ads");

            if (jobjConfig.has("AdTestMode"))
                ServerConfig.AdTestMode = jobjConfig.getInt("AdTestMode");

            if (jobjConfig.has("bannerAdShowTimeInterval"))
                ServerConfig.bannerAdShowTimeInterval = jobjConfig.getInt("bannerAdShowTimeInterval");

            if (jobjConfig.has("contactUsUIStyle"))
                ServerConfig.contactUsUIStyle = jobjConfig.getInt("contactUsUIStyle");

            if (jobjConfig.has("CostOneDayFreeAd"))
                ServerConfig.CostOneDayFreeAd = jobjConfig.getInt("CostOneDayFreeAd");

            if (jobjConfig.has("FreeAdsRate"))
                ServerConfig.FreeAdsRate = jobjConfig.getInt("FreeAdsRate");

            if (jobjConfig.has("fullScreenAdFreeBetweenAdShowMinTimeInterval"))
                ServerConfig.fullScreenAdFreeBetweenAdShowMinTimeInterval = jobjConfig.getInt("fullScreenAdFreeBetweenAdShowMinTimeInterval");

            if (jobjConfig.has("fullScreenAdFreeTimeIntervalBonus"))
                ServerConfig.fullScreenAdFreeTimeIntervalBonus = jobjConfig.getInt("fullScreenAdFreeTimeIntervalBonus");

            if (jobjConfig.has("fullScreenAdFreeWhenOpenAppTimeInterval"))
                ServerConfig.fullScreenAdFreeWhenOpenAppTimeInterval = jobjConfig.getInt("fullScreenAdFreeWhenOpenAppTimeInterval");

            if (jobjConfig.has("GoogleAnalyticsEnable"))
                ServerConfig.GoogleAnalyticsEnable = jobjConfig.getInt("GoogleAnalyticsEnable");

            if (jobjConfig.has("incomingLocalNotifyInterval"))
                ServerConfig.incomingLocalNotifyInterval = jobjConfig.getInt("incomingLocalNotifyInterval");

            // String-valued keys are stored exactly as sent, including an empty string.
            if (jobjConfig.has("incomingLocalNotifyMessage"))
                ServerConfig.incomingLocalNotifyMessage = jobjConfig.getString("incomingLocalNotifyMessage");

            if (jobjConfig.has("ipServer"))
                ServerConfig.ipServer = jobjConfig.getString("ipServer");

            if (jobjConfig.has("message"))
                ServerConfig.message = jobjConfig.getString("message");

            if (jobjConfig.has("message_enable"))
                ServerConfig.message_enable = jobjConfig.getInt("message_enable");

            if (jobjConfig.has("message_version"))
                ServerConfig.message_version = jobjConfig.getInt("message_version");

            if (jobjConfig.has("MinFreeAdsRate"))
                ServerConfig.MinFreeAdsRate = jobjConfig.getInt("MinFreeAdsRate");

            if (jobjConfig.has("MinPaidAdsRate"))
                ServerConfig.MinPaidAdsRate = jobjConfig.getInt("MinPaidAdsRate");

            if (jobjConfig.has("PaidAdsRate"))
                ServerConfig.PaidAdsRate = jobjConfig.getInt("PaidAdsRate");

            if (jobjConfig.has("PercentVideoInterstitalAd"))
                ServerConfig.PercentVideoInterstitalAd = jobjConfig.getInt("PercentVideoInterstitalAd");

            if (jobjConfig.has("MinAdFreeTimeStayOnView"))
                ServerConfig.MinAdFreeTimeStayOnView = jobjConfig.getInt("MinAdFreeTimeStayOnView");

            if (jobjConfig.has("NORROLINMediationConfig_AdBanner"))
                ServerConfig.NORROLINMediationConfig_AdBanner = jobjConfig.getString("NORROLINMediationConfig_AdBanner");

            if (jobjConfig.has("NORROLINMediationConfig_NativeAd"))
                ServerConfig.NORROLINMediationConfig_NativeAd = jobjConfig.getString("NORROLINMediationConfig_NativeAd");

            if (jobjConfig.has("NORROLINMediationConfig_Interstitial"))
                ServerConfig.NORROLINMediationConfig_Interstitial = jobjConfig.getString("NORROLINMediationConfig_Interstitial");

            if (jobjConfig.has("NORROLINMediationConfig_VideoInterstitial"))
                ServerConfig.NORROLINMediationConfig_VideoInterstitial = jobjConfig.getString("NORROLINMediationConfig_VideoInterstitial");

            if (jobjConfig.has("showAdWhenSwitchChannel"))
                ServerConfig.showAdWhenSwitchChannel = jobjConfig.getInt("showAdWhenSwitchChannel");

            if (jobjConfig.has("ShowBannerAdOnFullscreenLandscapeMode"))
                ServerConfig.ShowBannerAdOnFullscreenLandscapeMode = jobjConfig.getInt("ShowBannerAdOnFullscreenLandscapeMode");

            if (jobjConfig.has("ShowPopularYoutubeVideosOnHomePage"))
                ServerConfig.ShowPopularYoutubeVideosOnHomePage = jobjConfig.getInt("ShowPopularYoutubeVideosOnHomePage");

            if (jobjConfig.has("TVCountryCodeAllowParseYoutubeUsingXCD"))
                ServerConfig.TVCountryCodeAllowParseYoutubeUsingXCD = jobjConfig.getString("TVCountryCodeAllowParseYoutubeUsingXCD");

            if (jobjConfig.has("TVMenuHiddenItems"))
                ServerConfig.TVMenuHiddenItems = jobjConfig.getInt("TVMenuHiddenItems");

            if (jobjConfig.has("TVMenuHiddenItemsUsingOTAndUD"))
                ServerConfig.TVMenuHiddenItemsUsingOTAndUD = jobjConfig.getInt("TVMenuHiddenItemsUsingOTAndUD");

            if (jobjConfig.has("TVMinOpenTimes"))
                ServerConfig.TVMinOpenTimes = jobjConfig.getInt("TVMinOpenTimes");

            if (jobjConfig.has("TVMinUsingDays"))
                ServerConfig.TVMinUsingDays = jobjConfig.getInt("TVMinUsingDays");

            if (jobjConfig.has("TVModeParseYoutubeLink"))
                ServerConfig.TVModeParseYoutubeLink = jobjConfig.getInt("TVModeParseYoutubeLink");

            if (jobjConfig.has("V4VCAdFreeTimeIntervalBonus"))
                ServerConfig.V4VCAdFreeTimeIntervalBonus = jobjConfig.getInt("V4VCAdFreeTimeIntervalBonus");

            if (jobjConfig.has("app_latest_version"))
                ServerConfig.app_latest_version = jobjConfig.getString("app_latest_version");

            if (jobjConfig.has("appstoreurl"))
                ServerConfig.appstoreurl = jobjConfig.getString("appstoreurl");

            if (jobjConfig.has("nativead_rate"))
                ServerConfig.nativead_rate = jobjConfig.getString("nativead_rate");


            // ad unit ids; "0" means use the built-in default
            if (jobjConfig.has(Constants.kConfig_adid_adcolony_appid))
            {
                // The value is read twice, once for the test and once for the store. For example,
                // "0" stores the PrivateKey fallback, while "abc123" is stored unchanged; when the
                // key is absent, the field keeps its previous value.
                if (!jobjConfig.getString(Constants.kConfig_adid_adcolony_appid).equals("0"))
                {
                    ServerConfig.adid_adcolony_appid = jobjConfig.getString(Constants.kConfig_adid_adcolony_appid);
                }
                else
                    ServerConfig.adid_adcolony_appid = PrivateKey.privatekey_kAppID;
            }
            if (jobjConfig.has(Constants.kConfig_adid_adcolony_zoneid))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_adcolony_zoneid).equals("0"))
                {
                    ServerConfig.adid_adcolony_zoneid = jobjConfig.getString(Constants.kConfig_adid_adcolony_zoneid);
                }
                else
                    ServerConfig.adid_adcolony_zoneid = PrivateKey.privatekey_kZoneID;
            }
            if (jobjConfig.has(Constants.kConfig_adid_admob_banner))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_admob_banner).equals("0"))
                {
                    ServerConfig.adid_admob_banner = jobjConfig.getString(Constants.kConfig_adid_admob_banner);
                }
                else
                    ServerConfig.adid_admob_banner = PrivateKey.privatekey_kAdmobBannerMediationID;
            }
            if (jobjConfig.has(Constants.kConfig_adid_admob_interstitial_image))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_admob_interstitial_image).equals("0"))
                {
                    ServerConfig.adid_admob_interstitial_image = jobjConfig.getString(Constants.kConfig_adid_admob_interstitial_image);
                }
                else
                    ServerConfig.adid_admob_interstitial_image = PrivateKey.privatekey_kAdmobImageInterstitialMediationID;
            }
            if (jobjConfig.has(Constants.kConfig_adid_admob_interstitial_video))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_admob_interstitial_video).equals("0"))
                {
                    ServerConfig.adid_admob_interstitial_video = jobjConfig.getString(Constants.kConfig_adid_admob_interstitial_video);
                }
                else
                    ServerConfig.adid_admob_interstitial_video = PrivateKey.privatekey_kAdmobVideoInterstitialMediationID;
            }
            if (jobjConfig.has(Constants.kConfig_adid_mopub_phone_banner))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_mopub_phone_banner).equals("0"))
                {
                    ServerConfig.adid_mopub_phone_banner = jobjConfig.getString(Constants.kConfig_adid_mopub_phone_banner);
                }
                else
                    ServerConfig.adid_mopub_phone_banner = PrivateKey.privatekey_kMopubBannerPhone;
            }
            if (jobjConfig.has(Constants.kConfig_adid_mopub_phone_full))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_mopub_phone_full).equals("0"))
                {
                    ServerConfig.adid_mopub_phone_full = jobjConfig.getString(Constants.kConfig_adid_mopub_phone_full);
                }
                else
                    ServerConfig.adid_mopub_phone_full = PrivateKey.privatekey_kMopubFullPhone;
            }
            if (jobjConfig.has(Constants.kConfig_adid_mopub_tablet_leaderboard))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_mopub_tablet_leaderboard).equals("0"))
                {
                    ServerConfig.adid_mopub_tablet_leaderboard = jobjConfig.getString(Constants.kConfig_adid_mopub_tablet_leaderboard);
                }
                else
                    ServerConfig.adid_mopub_tablet_leaderboard = PrivateKey.privatekey_kMopubTabletLeaderboard;
            }
            if (jobjConfig.has(Constants.kConfig_adid_mopub_tablet_full))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_mopub_tablet_full).equals("0"))
                {
                    ServerConfig.adid_mopub_tablet_full = jobjConfig.getString(Constants.kConfig_adid_mopub_tablet_full);
                }
                else
                    ServerConfig.adid_mopub_tablet_full = PrivateKey.privatekey_kMopubTabletFull;
            }
            if (jobjConfig.has(Constants.kConfig_adid_mopub_video))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_mopub_video).equals("0"))
                {
                    ServerConfig.adid_mopub_video = jobjConfig.getString(Constants.kConfig_adid_mopub_video);
                }
                else
                    ServerConfig.adid_mopub_video = PrivateKey.privatekey_kMopubVideo;
            }
            if (jobjConfig.has(Constants.kConfig_adid_mopub_native))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_mopub_native).equals("0"))
                {
                    ServerConfig.adid_mopub_native = jobjConfig.getString(Constants.kConfig_adid_mopub_native);
                }
                else
                    ServerConfig.adid_mopub_native = PrivateKey.privatekey_kMopubNative;
            }
            if (jobjConfig.has(Constants.kConfig_adid_facebook_native))
            {
                if (!jobjConfig.getString(Constants.kConfig_adid_facebook_native).equals("0"))
                {
                    ServerConfig.adid_facebook_native = jobjConfig.getString(Constants.kConfig_adid_facebook_native);
                }
                else
                    ServerConfig.adid_facebook_native = PrivateKey.privatekey_nativeAdFacebook;
            }


            // This key arrives as text and is parsed by hand. An empty string maps to 0, "2" maps
            // to 2, and non-numeric text throws NumberFormatException, which the catch turns into
            // false.
            if (jobjConfig.has("RecirculateAdNetworkEnable"))
            {
                String RecirculateAdNetworkEnable = jobjConfig.getString("RecirculateAdNetworkEnable");
                if(!RecirculateAdNetworkEnable.equals(""))
                {
                    ServerConfig.RecirculateAdNetworkEnable = Integer.parseInt(RecirculateAdNetworkEnable);
                }
                else
                    ServerConfig.RecirculateAdNetworkEnable = 0;
            }

            // Unlike the keys above, this one is read without a has check. If it is missing,
            // getInt throws and the method returns false; the earlier fields and config.dat have
            // already changed, and the preference is not written.
            ServerConfig.GoogleAnalyticsDispatchInterval = jobjConfig.getInt("GoogleAnalyticsDispatchInterval");
            {
                // SAVE NEW google analytics dispatch interval in preference
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // The value is stored under the same key name so it can be read later without a
                // network call. commit writes synchronously, and its boolean result is ignored.
                editor.putInt("GoogleAnalyticsDispatchInterval", ServerConfig.GoogleAnalyticsDispatchInterval);
                editor.commit();
            }


            // read notifications
            if (ServerConfig.arrNotifications.size() > 0)
                ServerConfig.arrNotifications.clear();
            // The list has just been emptied. If the "notifications" array is missing,
            // getJSONArray throws, and the list stays empty while the method returns false.
            JSONArray jarrNotifications = jobj.getJSONArray("notifications");
            for (int i = 0;i < jarrNotifications.length();i++)
            {
                JSONObject jobjNotification = jarrNotifications.getJSONObject(i);
                Notification objNotification = new Notification();
                // NotificationId, AppId and the other get* fields are required: one entry missing
                // any of them aborts the loop. The entries already added stay in the list, and the
                // method returns false.
                objNotification.setNotificationId(jobjNotification.getInt("NotificationId"));
                objNotification.setAppId(jobjNotification.getString("AppId"));

                String url_image;
                // AdImage is optional. A value containing "://" is taken as a full URL; a bare
                // name such as "promo.png" gets the server's upload images path put in front of
                // it.
                if (jobjNotification.has("AdImage"))
                {
                    url_image = jobjNotification.getString("AdImage");
                    if(url_image.contains("://"))
                        objNotification.setAdImage(url_image);
                    else
                        objNotification.setAdImage("http://ads-server.example/notifications/adv/public/upload/images/" + url_image);
                }
                objNotification.setAdBanner(jobjNotification.getString("AdBanner"));
                objNotification.setAdRectangle(jobjNotification.getString("AdRectangle"));
                // AdFullscreen follows the same rule as AdImage: it is optional and resolved
                // against the same path when it is not a full URL.
                if (jobjNotification.has("AdFullscreen"))
                {
                    url_image = jobjNotification.getString("AdFullscreen");
                    if(url_image.contains("://"))
                        objNotification.setAdFullscreen(url_image);
                    else
                        objNotification.setAdFullscreen("http://ads-server.example/notifications/adv/public/upload/images/" + url_image);
                }
                objNotification.setType(jobjNotification.getInt("Type"));
                objNotification.setTitle(jobjNotification.getString("Title"));
                objNotification.setDescription(jobjNotification.getString("Description"));
                objNotification.setTryNowText(jobjNotification.getString("TryNowText"));
                objNotification.setCancelText(jobjNotification.getString("CancelText"));
                objNotification.setURL(jobjNotification.getString("URL"));
                objNotification.setInstalledRewardPoints(jobjNotification.getInt("installedRewardPoints"));
                objNotification.setMaxClick(jobjNotification.getInt("MaxClick"));
                objNotification.setMaxImpression(jobjNotification.getInt("MaxImpression"));
                // Order is the only field read with optInt, so a missing or non-numeric Order
                // becomes 0 and does not fail the entry.
                objNotification.setOrder(jobjNotification.optInt("Order"));
                ServerConfig.arrNotifications.add(objNotification);
            }

            // True is reached only after the config block, the analytics preference and every
            // notification have been parsed.
            return true;
        } catch (Exception e) {
            // Network, JSON and number-format errors all land here, so a false result does not say
            // which stage failed.
            e.printStackTrace();
            return false;
        } finally {
            // The client is shut down on every path, including after the return value is computed,
            // which releases its connection whether or not the body was fully read.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Asks the server for a device identifier and returns the "udid" string from its JSON reply,
     * or null on any failure.
     */
    public static String getUDID()
    {
        StringBuilder url = new StringBuilder("http://ads-server.example/notifications");

        url.append("/get_udid.php?appid=");
        url.append(ResourceManager.getInstance().packageName);

        url.append("&version=");
        url.append(ResourceManager.getInstance().appversion);

        url.append("&name=");
        // Only the device name is percent-encoded, since it is the one value likely to hold spaces
        // or symbols; the other values go in as they are.
        url.append(Uri.encode(ResourceManager.getInstance().deviceName));

        HttpParams httpParameters = new BasicHttpParams();

        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        HttpGet httpGet = new HttpGet(url.toString().replaceAll(" ", "%20"));

        try {
            // As in getListNotifications, the status is not checked; a non-JSON error body fails
            // at parsing and yields null.
            HttpResponse response = httpClient.execute(httpGet);
            InputStream is = response.getEntity().getContent();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(20);

            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String text = new String(baf.toByteArray());
            JSONObject jsonObj = new JSONObject(text);
            // A reply without a "udid" key throws JSONException, which also becomes null.
            return jsonObj.getString("udid");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * @return the answer of a GET, or null when the server doesn't answer 200
     */
    private static HttpResponse get(String url, int connectTimeoutSeconds, int readTimeoutSeconds) throws IOException
    {
        // The timeouts are given in seconds and converted here. For example, 15 becomes 15000 ms,
        // and 0 means no timeout, as the comments above note; values above 2147483 overflow int.
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeoutSeconds * 1000);
        HttpConnectionParams.setSoTimeout(httpParameters, readTimeoutSeconds * 1000);
        // A new client is created for each call.
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpResponse response = httpClient.execute(new HttpGet(url.replaceAll(" ", "%20")));
        // Any status other than 200, such as 404 or 500, is reported as null, so callers cannot
        // tell a missing resource from a server error.
        return response.getStatusLine().getStatusCode() == 200 ? response : null;
    }

    /**
     * Saves the body of a GET to the file.
     * @return true when the server answered 200 and the whole body was written
     */
    public static boolean connectToServer(String url, File file, int connectTimeoutSeconds, int readTimeoutSeconds)
    {
        try {
            // A null response means a non-200 status and gives false before the file is opened, so
            // an existing file is left untouched in that case.
            HttpResponse response = get(url, connectTimeoutSeconds, readTimeoutSeconds);
            if (response == null)
                return false;
            InputStream is = response.getEntity().getContent();
            // Opening the stream truncates or creates the file. If the copy fails partway, the
            // file keeps only the bytes written so far, and the method returns false.
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // The body is copied in 8192-byte chunks, and only the count actually read is written,
            // so a short final chunk is not padded.
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.close();
            is.close();
            // True means the status was 200 and the stream reached end of data; an empty body
            // still gives true and an empty file.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return the body of a GET as text, or null when the server can't be reached or doesn't answer 200
     */
    public static String connectToServer(String url, int connectTimeoutSeconds, int readTimeoutSeconds)
    {
        try {
            HttpResponse response = get(url, connectTimeoutSeconds, readTimeoutSeconds);
            if (response == null)
                return null;
            // EntityUtils reads the whole entity into memory, and the bytes are decoded as UTF-8
            // whatever charset the server declares.
            return new String(EntityUtils.toByteArray(response.getEntity()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
