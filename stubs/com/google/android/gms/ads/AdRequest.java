// Stand-in for the AdMob SDK's ad request (an ad service, not served here): carries nothing,
// asks no network.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
