/*
 * Keeps the running Application in a static field set by onCreate, so getInstance returns null,
 * and getContext throws, until onCreate has run.
 */
package com.lemon.play.supertractor;

import android.app.Application;
import android.content.Context;

public class MMUApplication extends Application {
   private static MMUApplication instance; // 应用对象本身

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
   }

   public static MMUApplication getInstance() {
      return instance;
   }

   public static Context getContext() {
      return instance.getApplicationContext();
   }
}
