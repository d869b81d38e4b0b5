package com.telvivo.dress.photo.montage.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.ads.InterstitialAd;

public class Session {
    private static Bitmap bitmapMainImage;
    private static String suitImage;
    private final Context context;
    private InterstitialAd interstitialAd;

    public Session(Context context) {
        this.context = context;
    }

    public void setIntrestialAds() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd();
    }

    public void displayFullAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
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
