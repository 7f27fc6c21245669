// Stand-in for the Kochava tracker SDK, not Kochava's library: it logs the configuration the app
// gives it and sends nothing.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public class Tracker {

    public static void configure(Configuration configuration) {
        Log.i("KochavaTracker", "configured: app GUID " + configuration.appGuid);
    }

    public static class Configuration {

        private String appGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }
}
