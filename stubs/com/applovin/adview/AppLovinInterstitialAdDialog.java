// Stand-in for the AppLovin ad SDK: a full-screen ad, a plain dialog.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog extends Dialog {

    AppLovinInterstitialAdDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("AppLovin ad");
        setContentView(text);
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad != null) {
            show();
        }
    }
}
