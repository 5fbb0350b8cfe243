/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It shows no ads and
 * fetches nothing: it only lets the app's own ad paths run, with the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
