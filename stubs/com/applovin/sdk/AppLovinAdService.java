// Stand-in for the AppLovin ad SDK: loads an ad on the main thread when the device has an active
// network connection, else fails with the no-network code.
package com.applovin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    public static final int NO_NETWORK = -103;

    private final Context context;

    AppLovinAdService(Context context) {
        this.context = context;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.adReceived(new AppLovinAd());
            } else {
                listener.failedToReceiveAd(NO_NETWORK);
            }
        });
    }
}
