/*
 * Fetches a JSON object from a URL with query parameters on a new background thread and reports
 * the outcome to a GetApiResult on the main thread. Connectivity is checked before the thread
 * starts, and when offline no request is made. Parameters are appended URL-encoded, the whole body
 * is read as one string and parsed, and any exception while opening, reading or parsing leads to
 * the failure callback.
 */
package com.telvivo.dress.photo.montage.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telvivo.dress.photo.montage.interfacesHelper.GetApiResult;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class APiActivity {

    public void dogetResult(Context context, String url, HashMap<String, String> params, GetApiResult result) {
        // Read once on the calling thread, so the flag passed to onFailureResult describes the
        // network state at call time.
        boolean online = new AppUtility(context).isNetworkAvailable();
        new Thread(() -> {
            JSONObject json = null;
            if (online) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
                try (InputStream in = new URL(builder.toString()).openStream()) {
                    // The \\A delimiter matches only at the start of input, so next returns the
                    // entire body as one token; an empty body throws and counts as a failure.
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            JSONObject response = json;
            // Posting to the main looper lets callbacks update views; a JSONException thrown by a
            // callback is printed and goes no further.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (response != null) {
                        result.onSuccesResult(response);
                    } else {
                        result.onFailureResult(String.valueOf(!online), null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }).start();
    }
}
