package com.google.android.gms.ads.reward;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): the reward for a watched ad. */
public interface RewardItem {
}
