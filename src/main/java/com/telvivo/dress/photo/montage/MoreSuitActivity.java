/*
 * Lists the cross-promotion apps that have a suit folder, read from the cached ads feed, and lets
 * the user pick one to load its suit templates. Picking an item fetches that app's template JSON,
 * stores it under suit_temp_json and finishes with RESULT_OK. Back or a failed fetch finishes with
 * RESULT_CANCELED, so a caller should reload templates only on OK. The list depends on the
 * ads_jason cache that HomeActivity writes, and nothing is shown when that cache is empty.
 */
package com.telvivo.dress.photo.montage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.telvivo.dress.photo.montage.adapter.AdsListAdapter;
import com.telvivo.dress.photo.montage.adapter.MoreSuitAdapter;
import com.telvivo.dress.photo.montage.interfacesHelper.GetApiResult;
import com.telvivo.dress.photo.montage.util.Constant;
import com.telvivo.dress.photo.montage.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreSuitActivity extends ParentActivity {
    private RecyclerView recyclerMoreSuit;
    private ImageView icImgBack, imgOk;
    MoreSuitAdapter moreSuitAdapter;
    /**
     * Each map holds app_id, app_name, app_logo and description. Positions match the adapter's,
     * which the item listener relies on.
     */
    ArrayList<HashMap<String, String>> moreSuitListArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_suit_activity);
        displayAdmobBanner(this);
        initUI();
        initClickEvents();
        // Runs after initUI because it needs recyclerMoreSuit to be looked up.
        initAdsData();
        session.displayFullAds();
    }

    @Override
    public void initUI() {
        recyclerMoreSuit = findViewById(R.id.recyclerMoreSuit);
        icImgBack = findViewById(R.id.ic_img_back);
        imgOk = findViewById(R.id.img_ok);
    }

    @Override
    public void initClickEvents() {
        icImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // AdsListAdapter is registered as an item touch listener and reports tapped positions,
        // which index moreSuitListArray directly.
        recyclerMoreSuit.addOnItemTouchListener(new AdsListAdapter(MoreSuitActivity.this, new AdsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String appId = moreSuitListArray.get(position).get("app_id");

                getMoreSuitData(appId);
            }
        }));
    }

    /**
     * There is no network fallback here. With an empty cache the recycler gets a layout manager
     * but no adapter.
     */
    private void initAdsData() {
        moreSuitListArray = new ArrayList<>();
        recyclerMoreSuit.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerMoreSuit.setLayoutManager(mLayoutManager);


        if (!SharedPrefs.getString(MoreSuitActivity.this, "ads_jason").equals("")) {
            String ads_data = SharedPrefs.getString(MoreSuitActivity.this, "ads_jason");
            setAdsList(ads_data);
        }
    }

    public void setAdsList(String jsonStr) {
        moreSuitListArray.clear();
        Log.e("data", jsonStr + "------");
        try {
            JSONObject params = new JSONObject(jsonStr);
            if (params.get("status").equals("true")) {
                JSONArray crossImageApps = params.getJSONArray("cross_image_apps");
                for (int i = 0; i < crossImageApps.length(); i++) {
                    JSONObject app = crossImageApps.getJSONObject(i);
                    // Entries with an empty folder_name are skipped, so list positions count only
                    // the kept entries. For example, with three apps where the second has no
                    // folder, position 1 is the third app.
                    if (!app.getString("folder_name").equals("")) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("app_id", app.getString("app_id"));
                        map.put("app_name", app.getString("app_name"));
                        map.put("app_logo", Constant.ADS_IMAGE_URL + app.getString("app_logo"));
                        map.put("description", "Try new suit of " + app.getString("app_name") + " just click no download and no waiting time");
                        moreSuitListArray.add(map);
                    }
                }
                moreSuitAdapter = new MoreSuitAdapter(MoreSuitActivity.this, moreSuitListArray);
                recyclerMoreSuit.setAdapter(moreSuitAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog, and both callbacks hide it before finishing. This is the same
     * STICKER_URL that HomeActivity.getStickers uses, but with the chosen app's id instead of this
     * app's APPID, and the result is stored under a separate key.
     */
    public void getMoreSuitData(String suitAppId) {
        HashMap<String, String> param = new HashMap<>();
        appUtility.showProgressDialog();
        aPiActivity.dogetResult(MoreSuitActivity.this, Constant.STICKER_URL + suitAppId, param, new GetApiResult() {
            @Override
            public void onSuccesResult(JSONObject jsonObject) throws JSONException {
                appUtility.hideProgressDialog();
                String suitTemplateJson = jsonObject.toString();
                SharedPrefs.save(MoreSuitActivity.this, "suit_temp_json", suitTemplateJson);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailureResult(String isInternetError, JSONObject jsonObject) throws JSONException {
                appUtility.hideProgressDialog();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }


}
