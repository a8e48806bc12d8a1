// Stand-in for the Audience Network ad SDK: a banner that shows its placement id.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // Shows its placement id as text, where the real SDK banner shows a fetched ad.
        setText("Ad: " + placementId);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlacementAd.load(getContext(), this, listener);
    }

    public void destroy() {
        listener = null;
    }
}
