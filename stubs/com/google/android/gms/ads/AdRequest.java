package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request: it carries nothing, as no ad network is here.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest d() {
            return new AdRequest();
        }
    }
}
