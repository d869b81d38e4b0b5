/*
 * Callback pair that dogetResult runs on the main thread. Success receives the parsed JSON.
 * Failure receives "true" when the device was offline or "false" when the request or parse failed,
 * together with a null object.
 */
package com.telvivo.dress.photo.montage.interfacesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetApiResult {
    void onSuccesResult(JSONObject jsonObject) throws JSONException;

    void onFailureResult(String isInternetError, JSONObject jsonObject) throws JSONException;
}
