package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's SDK entry point. There is no ad network here: starting it does
 * nothing, and no ad ever loads.
 */
public class MobileAds {
    public static void a(Context context, String appId) {
    }
}
