/*
 * Holds mutable static ad settings that any code can read or change: unit IDs, a child-directed
 * flag, interstitial interval and loading time, and a shared counter.
 */
package com.cyrovia.nasnasstudio.ads;

public class AdsConfig {
    public static Boolean GDPR_CHILD_DIRECTED = false;
    public static int INTERSTITIAL_INTERVAL = 1;

    public static String OPEN_ADS_ID = "xxxxx";
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String NATIVE_ID = "xxxxx";
    public static String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static long INTERSTITIAL_LOADING_TIME = 1000;
    public static int ADS_COUNTER = 0;

}
