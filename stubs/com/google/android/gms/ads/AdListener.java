package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener; the screens override its callbacks. The stand-in
 * InterstitialAd never loads an ad, so none of them is called.
 */
public abstract class AdListener {
    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void i() {
    }

    public void j() {
    }

    public void l() {
    }
}
