// Stand-in for the Umeng analytics SDK, not Umeng's library: it logs what the app gives it and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init: appkey " + appkey + ", channel " + channel + ", device type " + deviceType);
    }
}
