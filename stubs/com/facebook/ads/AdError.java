// Stand-in for the Audience Network ad SDK: why an ad did not load.
package com.facebook.ads;

public class AdError {

    public static final AdError NETWORK_ERROR = new AdError("Network Error");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
