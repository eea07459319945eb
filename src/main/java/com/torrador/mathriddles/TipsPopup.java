/*
 * A dialog-sized activity that shows the current level's hint or answer after the player watches a
 * rewarded video ad. The hint and answer buttons record which one was asked for in isHint and show
 * a loaded ad; onRewarded reads that flag to pick the hintN or ansN string. Ads are set up only
 * when the locale country code is not "BN" and the ad-free and ad-blocked flags are both unset;
 * otherwise every request shows the no-ads message. Clicks that leave the app through an ad are
 * counted, and five of them within seven days of the first set the ad-blocked flag.
 */
package com.torrador.mathriddles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.torrador.mathriddles.db.Quiz;
import com.torrador.mathriddles.db.QuizRepository;
import com.torrador.mathriddles.util.SharedPrefHelper;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class TipsPopup  extends Activity implements View.OnClickListener, RewardedVideoAdListener {

    private Quiz quiz;
    private TextView hintAns;
    /**
     * Set by the button before the ad is shown and read later in onRewarded, so it must be set
     * first for the right text to appear.
     */
    private boolean isHint = true;
    /**
     * Stays null when initWithBlockCheck skips ad setup; loadVideoAd and onDestroy both check for
     * null.
     */
    private RewardedVideoAd rewardedVideoAd;

    private SharedPrefHelper sharedPrefHelper;
    private boolean adFreeSharedPref;
    /**
     * Largest day span from the first counted ad click to the fifth for which ads become blocked.
     */
    private final int MAX_AD_BLOCKED_DAY = 7;
    private final int MAX_AD_CLICK = 5;
    private final int MIN_AD_CLICK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_pop_up);

        initWithBlockCheck();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes the window to 90% of screen width and 50% of height; on a 1080x2160 screen it is
        // 972x1080.
        getWindow().setLayout((int) (width * 0.9), (int)(height * 0.5));
        QuizRepository quizRepository = new QuizRepository(getApplication());
        // The launching intent must carry the level number under the shared key.
        quiz = quizRepository.getQuiz(getIntent().getExtras().getInt(QuizConstants.CURRENT_LEVEL_KEY));

        LinearLayout hintAdButton = findViewById(R.id.hintAdButton);
        LinearLayout answerAdButton = findViewById(R.id.answerAdButton);
        TextView closeTips = findViewById(R.id.closeTips);
        hintAns = findViewById(R.id.hintAns);

        hintAdButton.setOnClickListener(this);
        answerAdButton.setOnClickListener(this);
        closeTips.setOnClickListener(this);
    }

    private void initWithBlockCheck(){
        String countryName = getResources().getConfiguration().locale.getCountry();

        // Flags and click counts live in a helper created with the iap_products string resource,
        // not in the file used by SharedPrefs.
        sharedPrefHelper = new SharedPrefHelper(this,getString(R.string.iap_products));
        adFreeSharedPref = sharedPrefHelper.getBoolean(getString(R.string.is_ad_free),false);
        boolean isAdBlockedSharedPref = sharedPrefHelper.getBoolean(getString(R.string.is_ad_blocked),false);
        //init only if user not on restricted country, ad not removed && ad not blocked
        if(!"BN".equals(countryName) && !adFreeSharedPref && !isAdBlockedSharedPref){
            init();
        }
    }
    private void init(){
        //init reward ad
        MobileAds.initialize(this, getString(R.string.app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.loadAd(getString(R.string.rewarded_id), new AdRequest.Builder().build());
        rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hintAdButton){
            isHint = true;
           loadVideoAd();
        }else if (v.getId() == R.id.answerAdButton){
            isHint = false;
            loadVideoAd();
        }
        if (v.getId() == R.id.closeTips){
            finish();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The shown ad is used up; load the next one for a later request.
        rewardedVideoAd.loadAd(getString(R.string.rewarded_id), new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The chosen string is looked up by name: on level 8, a hint reward shows "hint8" and an
        // answer reward shows "ans8".
        if (isHint){
            String string = "hint"+quiz.getLevelNo();
            int res = getResources().getIdentifier(string, "string", getPackageName());
            hintAns.setText(getString(res));
        }else if (!isHint){
            String string = "ans"+quiz.getLevelNo();
            int res = getResources().getIdentifier(string, "string", getPackageName());
            hintAns.setText(getString(res));
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        //Increment ad click count
        int adClicked = sharedPrefHelper.getInt(getString(R.string.ad_click_count),0) +1;
        sharedPrefHelper.setInt(getString(R.string.ad_click_count),adClicked);
        // Only the first click after a reset records its time, which marks the start of the
        // seven-day window.
        if (adClicked == MIN_AD_CLICK){
            //store date of first click
            sharedPrefHelper.setString(getString(R.string.banner_ad_click_first_time),
                    DateTime.now(TimeZone.getDefault()).toString());
        }

        // Example: the fifth click comes 3 days after the first; 3 <= 7, so ads are blocked. If it
        // comes 10 days after, the count returns to 0.
        if(adClicked >= MAX_AD_CLICK){
            String startDateString = sharedPrefHelper.getString(getString(R.string.banner_ad_click_first_time),"");
            DateTime startDate = new DateTime(startDateString);
            DateTime endDate = DateTime.now(TimeZone.getDefault());

            /*if duration bet first and last click <= MAX_AD_BLOCKED_DAY days,
        block ads from showing*/
            if(dayDiff(startDate,endDate) <= MAX_AD_BLOCKED_DAY){
                sharedPrefHelper.setBoolean(getString(R.string.is_ad_blocked),true);
                // Restarts this activity with the same intent, so initWithBlockCheck runs again,
                // sees the blocked flag and skips ad setup.
                refreshActivity(this);
            }else{
                //reset clicked ad
                sharedPrefHelper.setInt(getString(R.string.ad_click_count),0);
            }

        }

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        noAdsAvailable();
    }

    @Override
    public void onRewardedVideoCompleted() { }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
    }

    private void noAdsAvailable() {
        // Shown in the hint area for 1300 ms, then cleared by the delayed task on the UI thread.
        hintAns.setText("No ads available");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintAns.setText("");
            }
        }, 1300);
    }

    private void loadVideoAd() {
        // An ad is shown only once it has finished loading; otherwise, including when ads were
        // never set up, the no-ads message appears.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }else{
            noAdsAvailable();
        }
    }

    private int dayDiff(DateTime startDate,DateTime endDate){
        // Whole days from startDate to endDate, as counted by date4j.
        return startDate.numDaysFrom(endDate);
    }

    private void refreshActivity(Activity activity){
        // The same intent is reused, so the new instance gets the same level extra.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
