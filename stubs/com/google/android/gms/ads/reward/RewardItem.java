// Stand-in for Google Mobile Ads, which can't be reached from here: see README.md.
package com.google.android.gms.ads.reward;

/** What a rewarded ad grants once watched. */
public interface RewardItem {
}
