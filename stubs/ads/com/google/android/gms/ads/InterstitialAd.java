/* Stand-in for the ad network's full-screen ad, which can't be had here: it loads at once and shows a word. */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
                .setMessage("Full-screen ad").setPositiveButton("Close", null).show();
    }
}
