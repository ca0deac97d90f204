// Stand-in for the Google Mobile Ads SDK (not served): called back when MobileAds is initialized.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
