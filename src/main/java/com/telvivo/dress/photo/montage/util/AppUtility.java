/*
 * Groups helpers tied to one Context: random figures for app listings, a connectivity check and a
 * single loading dialog whose reference is kept so it can be dismissed later.
 */
package com.telvivo.dress.photo.montage.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class AppUtility {
    private final Context context;
    private final Random random = new Random();
    private ProgressDialog progressDialog;

    public AppUtility(Context context) {
        this.context = context;
    }

    public float getAppRandomSize() {
        // nextInt(400) gives 0 to 399, so sizes run from 2.0 to 41.9 in steps of 0.1.
        return (20 + random.nextInt(400)) / 10f;
    }

    public int getAppRandomDownload() {
        // Downloads are whole thousands from 1000 to 500000.
        return (1 + random.nextInt(500)) * 1000;
    }

    public float getAppRandomRating() {
        // nextInt(21) gives 0 to 20, so ratings run from 3.0 to 5.0 in tenths.
        return (30 + random.nextInt(21)) / 10f;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network gives false, and so does a network that is not yet connected.
        return info != null && info.isConnected();
    }

    public void showProgressDialog() {
        progressDialog = ProgressDialog.show(context, null, "Loading...");
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
