// Stand-in for the AppLovin ad SDK: the callbacks of an ad's load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
