// Stand-in for the Audience Network ad SDK: an ad of a placement. A load answers on the main thread,
// loaded when the device has an active network connection, else with a network error.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

abstract class PlacementAd<L extends AdListener> implements Ad {

    final Context context;
    final String placementId;
    L listener;

    PlacementAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(context, this, listener);
    }

    public void destroy() {
        listener = null;
    }

    static void load(Context context, Ad ad, AdListener listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NETWORK_ERROR);
            }
        });
    }
}
