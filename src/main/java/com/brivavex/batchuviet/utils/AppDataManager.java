/*
 * A lazily created singleton that holds the device id, language and udid, stored in a private
 * SharedPreferences file. init must be called with a Context before saveUDID or saveLanguage,
 * because those use the editor that init creates.
 */
package com.brivavex.batchuviet.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppDataManager {
   public static AppDataManager instance;
   private static final String DEVICE_ID = "DEVICE_ID";
   private static final String LANGUAGE = "LANGUAGE";
   private static final String SHARE_FILE = "share_reference_file";
   public SharedPreferences.Editor mEditor;
   public SharedPreferences mSettings;

   /**
    * Creates the instance on the first call only; its fields stay empty until init runs.
    */
   public static AppDataManager getInstance() {
      if (instance == null) {
         instance = new AppDataManager();
      }
      return instance;
   }

   public String deviceId;
   public boolean isTablet;
   public String udid;
   public String cleverNetAdInfo = "";
   public int language;
   // sent to the ad server with getListNotifications
   public String deviceType = "phone";
   public String productType = "android";

   public void init(Context context) {
      // The preferences and editor are opened once, but later init calls still reload the stored
      // values.
      if (mSettings == null) {
         mSettings = context.getSharedPreferences(SHARE_FILE, Context.MODE_PRIVATE);
         mEditor = mSettings.edit();
      }
      // When no id is stored, a new one is created; it is not written back here.
      deviceId = mSettings.getString(DEVICE_ID, Utils.createDeviceId(context));
      language = mSettings.getInt(LANGUAGE, 0);
      isTablet = false;
      udid = mSettings.getString("udid", null);
   }

   public void saveUDID(String udid) {
      this.udid = udid;
      mEditor.putString("udid", this.udid);
      // commit writes synchronously before returning.
      mEditor.commit();
   }

   public void saveLanguage(int language) {
      this.language = language;
      mEditor.putInt(LANGUAGE, this.language);
      mEditor.commit();
   }
}
