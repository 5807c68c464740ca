/*
 * Single callback for reacting when an interstitial ad is closed.
 */
package com.cyrovia.nasnasstudio.ads.interfaces;

public interface InterstitialClosedInterface {

    void onClosed();

}
