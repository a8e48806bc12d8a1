// Stand-in for the Audience Network ad SDK: the callbacks of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
