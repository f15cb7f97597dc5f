/*
 * Static helpers shared by the game's screens: a symmetric XOR codec, typed access to private
 * SharedPreferences files, unit conversions, connectivity checks and store-link intents. Others
 * share a screenshot under a request code that MainActivity listens for, compute the signing key
 * hash, round bitmap corners and write plain files. None of them keeps state between calls.
 */
package com.brivavex.batchuviet.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.brivavex.batchuviet.constants.Constants;

import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.UUID;

public class Utils {

    /**
     * XORs each byte with the key's characters in turn; the same call encodes and decodes the
     * question packets' files.
     */
    public static byte[] decryptXOR(byte[] data, String key) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Only the low byte of each key char survives the cast: byte 0x41 with key char 0x4B
            // gives 0x0A, and XOR with 0x4B again gives 0x41 back. A key of length zero makes the
            // modulo throw ArithmeticException for non-empty data.
            result[i] = (byte) (data[i] ^ key.charAt(i % key.length()));
        }
        return result;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(Constants.SHARE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Reads from Constants.SHARE_FILE, the same file shareAppToFace writes the share date to.
     */
    public static Object getSharedPreferences(Context context, String key, Object defaultValue) {
        return getSharedPreferences(context, Constants.SHARE_FILE, key, defaultValue);
    }

    /**
     * @return the stored value, of the default value's type (Integer, Boolean or String)
     */
    public static Object getSharedPreferences(Context context, String file, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // The default's runtime type picks the getter. A null default falls through to getString,
        // while a default of any other type throws ClassCastException at the String cast, and so
        // does a stored value whose type differs from the one requested.
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }

    public static void setSharedPreferences(Context context, String file, String key, int value) {
        // commit writes synchronously on the calling thread before it returns.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void setSharedPreferences(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void setSharedPreferences(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String createDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and the random fallback differs on every call, so it stays
        // stable only if the caller stores it.
        return id != null ? id : UUID.randomUUID().toString();
    }

    public static float pixelsToSp(Context context, float px) {
        // For example, 48 px at a scaledDensity of 2.0 gives 24 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int convertDpToPixel(float dp, Context context) {
        // The cast truncates: 10.5 dp at density 1.5 is 15.75, which gives 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the app's page in the store app, or on the web store when there is no store app.
     */
    public static void openMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.URL_GOOGLE_PLAY + packageName)));
        }
    }

    /**
     * Draws the screen (w by h pixels) and offers it to a share chooser, which returns to the
     * activity with Constants.SHARE_SCREEN_SHOOT_REQUEST_CODE.
     */
    public static void takeScreenShotAndShare(Activity activity, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The root view draws from the bitmap's top-left corner, so anything beyond w by h is
        // clipped.
        activity.getWindow().getDecorView().getRootView().draw(new Canvas(bitmap));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        try {
            // A null uri or an exception only drops the image, and the chooser still opens with
            // the text.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "screenshot", null);
            if (uri != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        share.putExtra(Intent.EXTRA_TEXT, "Giúp mình trả lời câu này với! " + Constants.URL_GOOGLE_PLAY
                + activity.getPackageName());
        activity.startActivityForResult(Intent.createChooser(share, "Nhờ bạn bè giúp"),
                Constants.SHARE_SCREEN_SHOOT_REQUEST_CODE);
    }

    /**
     * @return the Base64 SHA-1 of the app's signature (the key hash that Facebook asks for), or null
     */
    public static String getHashKey(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                // "SHA" names SHA-1; only the first signature is hashed, and the key is also
                // written to the debug log.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signatures[0].toByteArray());
                String key = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                Log.d("KeyHash", key);
                return key;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // pixels is the corner radius on both axes. The opaque rounded rectangle becomes a mask,
        // and SRC_IN then keeps the source only where the mask was drawn.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static void writeToFile(String text, String path) {
        try {
            // FileWriter replaces any existing content and uses the platform's default charset; on
            // failure the error is printed and the caller is told nothing.
            FileWriter writer = new FileWriter(path);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
