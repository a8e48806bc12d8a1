// Stand-in for the Audience Network ad SDK: a native ad whose texts are placeholders built from
// its placement id, and whose views take no clicks.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends PlacementAd<NativeAdListener> {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdBodyText() {
        return "Body of " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context of " + placementId;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Nothing is registered here, unlike the SDK, which registers these views for clicks and
     * impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIcon, List<View> clickable) {
    }

    public void unregisterView() {
    }
}
