// Stand-in for the Google Mobile Ads SDK, which is not served and whose ad service can't be
// reached here: initialization completes at once, with no ad network behind it.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes within this call, unlike the SDK.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
