/*
 * The application class installs MultiDex when the base context is attached, so classes can load
 * from several dex files.
 */
package com.brivavex.batchuviet.utils;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class BatChuApplication extends MultiDexApplication {
   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      MultiDex.install(this);
   }
}
