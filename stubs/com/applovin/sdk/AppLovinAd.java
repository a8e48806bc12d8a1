// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt here): a loaded ad.
package com.applovin.sdk;

public class AppLovinAd {
}
