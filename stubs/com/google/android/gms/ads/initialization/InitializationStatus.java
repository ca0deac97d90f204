// Stand-in for the Google Mobile Ads SDK (not served): the status handed to the init listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
