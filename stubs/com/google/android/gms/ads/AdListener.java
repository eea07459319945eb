// Stand-in for Google Mobile Ads, which can't be reached from here: see README.md.
package com.google.android.gms.ads;

/** The ad events an app may override; each does nothing by default. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The user clicked the ad, which takes them out of the app. */
    public void onAdLeftApplication() {
    }
}
