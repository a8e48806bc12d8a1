// Stand-in for the AppLovin ad SDK: the kind of ad to load.
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
