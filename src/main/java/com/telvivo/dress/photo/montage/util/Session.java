/*
 * Shares the working image, the chosen suit URL and the interstitial ad across screens through
 * static fields, while each instance keeps only the Context it was built with. ParentActivity
 * creates a new Session for each screen, so the image one screen sets with setBitmapMainImage is
 * the one the next screen gets back.
 */
package com.telvivo.dress.photo.montage.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.ads.InterstitialAd;

public class Session {
    /**
     * Static, so every instance sees the same values for the life of the process; the tests seed
     * images through home's session and read them back from other screens.
     */
    private static Bitmap bitmapMainImage;
    private static String suitImage;
    private static InterstitialAd interstitialAd;
    private final Context context;

    public Session(Context context) {
        this.context = context;
    }

    public void setIntrestialAds() {
        interstitialAd = new InterstitialAd();
        interstitialAd.loadAd();
    }

    public void displayFullAds() {
        // Nothing is shown until setIntrestialAds has run and the ad has finished loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(context);
        }
    }

    public boolean isConnectingToInternet() {
        return new AppUtility(context).isNetworkAvailable();
    }

    public Bitmap getBitmapMainImage() {
        return bitmapMainImage;
    }

    public void setBitmapMainImage(Bitmap bitmap) {
        bitmapMainImage = bitmap;
    }

    public String getSuitImage() {
        return suitImage;
    }

    public void setSuitImage(String url) {
        suitImage = url;
    }
}
