// Stand-in for Google Mobile Ads: the reward a watched video earns (none is ever earned here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
