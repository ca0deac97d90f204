// Stand-in for the Google Mobile Ads SDK (not served): the callbacks of an AdView's load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
