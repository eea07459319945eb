/*
 * Loads one interstitial ad on construction, under the same ad-free, block-flag and country checks
 * as BannerAdHelper, then uses it as a gate when leaving a screen. showAd either moves on at once,
 * or shows the loaded ad and moves on from its close or failure callback. Moving on means
 * finishing the current activity on back press and starting the next intent otherwise. Clicks that
 * leave the app feed the click counter shared with BannerAdHelper.
 */
package com.torrador.mathriddles.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.torrador.mathriddles.R;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class InterstitialAdHelper {
    /**
     * These are the same limits as BannerAdHelper: MAX_AD_CLICK clicks within MAX_AD_BLOCKED_DAY
     * days of the first one set the block flag.
     */
    private final int MAX_AD_BLOCKED_DAY = 7;
    private final int MAX_AD_CLICK = 5;
    private final int MIN_AD_CLICK = 1;

    /**
     * Stays null when the constructor skips initAds, and showAd treats null as no ads.
     */
    private InterstitialAd interstitialAd;
    private boolean adFreeSharedPref;
    /**
     * This is the activity the helper was built for; click handling reads keys and restarts
     * through it, not through showAd's currentActivity.
     */
    private final Activity activity;

    private SharedPrefHelper sharedPrefHelper;

    public InterstitialAdHelper(final Activity activity) {
        this.activity = activity;
        String countryName = activity.getResources().getConfiguration().locale.getCountry();
        sharedPrefHelper = new SharedPrefHelper(activity, activity.getString(R.string.iap_products));


        // Kept in a field so showAd can skip ads; the block flag is read only here.
        adFreeSharedPref = sharedPrefHelper.getBoolean(activity.getString(R.string.is_ad_free), false);
        boolean isAdBlocked = sharedPrefHelper.getBoolean(activity.getString(R.string.is_ad_blocked), false);

        if (!"BN".equals(countryName) && (!adFreeSharedPref && !isAdBlocked)) {
            initAds(activity);
        }

    }

    private void initAds(final Activity activity) {
        MobileAds.initialize(activity, activity.getString(R.string.app_id));
        // The ad unit id comes from R.string.inter_id. The request starts loading here, and showAd
        // shows the ad only if loading has finished.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.inter_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Callers should route navigation through this method and not navigate themselves as well,
     * since each branch here either finishes currentActivity or starts nextActivity, at once or
     * from a callback.
     */
    public void showAd(final Activity currentActivity, final Intent nextActivity, final boolean backPressed) {

        // ads were never initialized (ad-free, blocked or excluded country)
        if (adFreeSharedPref || interstitialAd == null) {
            if (backPressed) {
                currentActivity.finish();
            } else {
                currentActivity.startActivity(nextActivity);
            }
            return;
        }

        // isLoaded is false while the request is still pending, so the user moves on at once
        // instead of waiting for the ad, and no listener is set to move on again when it ends.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (backPressed) {
                currentActivity.finish();
            } else {
                currentActivity.startActivity(nextActivity);
            }
            return;
        }

        // Each call that shows the ad replaces the previous listener, so the callbacks act on this
        // call's activity, intent and backPressed.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                // Counting matches BannerAdHelper and uses the same keys, including
                // banner_ad_click_first_time, so the two helpers share one window.
                int clickTimes = sharedPrefHelper.getInt(activity.getString(R.string.ad_click_count), 0) + 1;
                sharedPrefHelper.setInt(activity.getString(R.string.ad_click_count), clickTimes);

                if (clickTimes == MIN_AD_CLICK) {
                    sharedPrefHelper.setString(activity.getString(R.string.banner_ad_click_first_time),
                            DateTime.now(TimeZone.getDefault()).toString());
                }

                if (clickTimes >= MAX_AD_CLICK) {
                    String savedTimeString = sharedPrefHelper
                            .getString(activity.getString(R.string.banner_ad_click_first_time), "");
                    DateTime savedTime = new DateTime(savedTimeString);
                    int diff = dayDiff(savedTime, DateTime.now(TimeZone.getDefault()));

                    // Example: with the first click two days earlier, the fifth click gives diff
                    // 2, which is at most 7, so ads are blocked; with the first click twelve days
                    // earlier, the count resets to 0.
                    if (diff <= MAX_AD_BLOCKED_DAY) {
                        sharedPrefHelper.setBoolean(activity.getString(R.string.is_ad_blocked), true);
                        // This restarts the construction-time activity, which may differ from
                        // currentActivity.
                        refreshActivity(activity);
                    } else {
                        sharedPrefHelper.setInt(activity.getString(R.string.ad_click_count), 0);
                    }
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (backPressed) {
                    currentActivity.finish();
                } else {
                    currentActivity.startActivity(nextActivity);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A load failure also navigates, so the user is not left on the current screen.
                super.onAdFailedToLoad(i);
                if (backPressed) {
                    currentActivity.finish();
                } else {
                    currentActivity.startActivity(nextActivity);
                }
            }
        });
    }

    private int dayDiff(DateTime savedTime, DateTime dateNow) {
        return savedTime.numDaysFrom(dateNow);
    }

    private void refreshActivity(Activity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
