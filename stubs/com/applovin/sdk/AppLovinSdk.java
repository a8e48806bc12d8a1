// Stand-in for the AppLovin ad SDK: the entry point that hands out the ad service.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private final Context context;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    /**
     * Does nothing here, unlike the SDK, which starts its initialization.
     */
    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk(context);
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService(context);
    }
}
