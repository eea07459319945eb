/*
 * Loads a banner ad into the activity's adView unless the user is ad-free, ads are blocked, or the
 * locale's country code is BN, and counts clicks that leave the app. The counter, first-click time
 * and block flag use the same preferences file and keys as InterstitialAdHelper, so clicks on
 * either kind of ad add to one count. Reaching the click limit within the day window sets the
 * block flag and restarts the activity, so the constructor then skips the ads.
 */
package com.torrador.mathriddles.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.torrador.mathriddles.R;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class BannerAdHelper {
    /**
     * A block needs MAX_AD_CLICK clicks within MAX_AD_BLOCKED_DAY days of the click counted as
     * MIN_AD_CLICK, the first in a window.
     */
    private final int MAX_AD_BLOCKED_DAY = 7;
    private final int MAX_AD_CLICK = 5;
    private final int MIN_AD_CLICK = 1;

    private SharedPrefHelper sharedPrefHelper;

    public BannerAdHelper(final Activity activity) {

        String countryName = activity.getResources().getConfiguration().locale.getCountry();
        sharedPrefHelper = new SharedPrefHelper(activity, activity.getString(R.string.iap_products));

        boolean adFreeSharedPref = sharedPrefHelper.getBoolean(activity.getString(R.string.is_ad_free), false);
        boolean isAdBlocked = sharedPrefHelper.getBoolean(activity.getString(R.string.is_ad_blocked), false);

        if (!"BN".equals(countryName) && (!adFreeSharedPref && !isAdBlocked)) {
            initAds(activity);
        }

    }

    /**
     * The layout must contain R.id.adView; the listener is attached after loadAd is called.
     */
    private void initAds(final Activity activity) {
        MobileAds.initialize(activity, activity.getString(R.string.app_id));
        AdView mAdView = activity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                // On every click that leaves the app, the count is read, incremented and written
                // back.
                int clickTimes = sharedPrefHelper.getInt(activity.getString(R.string.ad_click_count), 0) + 1;
                sharedPrefHelper.setInt(activity.getString(R.string.ad_click_count), clickTimes);

                // The first click in a window stamps the current local time, and later clicks are
                // measured against it.
                if (clickTimes == MIN_AD_CLICK) {
                    sharedPrefHelper.setString(activity.getString(R.string.banner_ad_click_first_time), DateTime.now(TimeZone.getDefault()).toString());
                }

                if (clickTimes >= MAX_AD_CLICK) {
                    String savedTimeString = sharedPrefHelper.getString(activity.getString(R.string.banner_ad_click_first_time), "");
                    DateTime savedTime = new DateTime(savedTimeString);
                    int diff = dayDiff(savedTime, DateTime.now(TimeZone.getDefault()));

                    // Example: first click on day 0 and fifth click on day 3 gives diff 3, so ads
                    // are blocked; a fifth click on day 10 gives diff 10, so the count resets to 0
                    // and the next click starts a new window.
                    if (diff <= MAX_AD_BLOCKED_DAY) {
                        sharedPrefHelper.setBoolean(activity.getString(R.string.is_ad_blocked), true);
                        refreshActivity(activity);
                    } else {
                        sharedPrefHelper.setInt(activity.getString(R.string.ad_click_count), 0);
                    }
                }
            }
        });
    }

    /**
     * date4j's numDaysFrom counts whole days from savedTime to dateNow and is positive when now is
     * later.
     */
    private int dayDiff(DateTime savedTime, DateTime dateNow) {
        return savedTime.numDaysFrom(dateNow);
    }

    /**
     * Restarts the activity with its own intent, so a new instance runs the constructor and reads
     * the block flag.
     */
    private void refreshActivity(Activity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
