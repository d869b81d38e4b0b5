/*
 * Shows the available suits as a three-column grid of image URLs built from JSON cached in
 * SharedPrefs, and lets a tap choose one. The chosen URL goes into Session and the screen finishes
 * with RESULT_OK. The More button opens another screen for a result, and when it answers OK the
 * list is rebuilt from a second cached key. initUI has to run before setSuitList, which sets its
 * adapter on the grid found there.
 */
package com.telvivo.dress.photo.montage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.dress.photo.montage.adapter.AdsListAdapter;
import com.telvivo.dress.photo.montage.adapter.ImageAdapter;
import com.telvivo.dress.photo.montage.util.Constant;
import com.telvivo.dress.photo.montage.util.SharedPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuitTemplateActivity extends ParentActivity {
    private RecyclerView recyclerSuit;
    private ImageView icImgBack;
    private TextView txtMoreSuit;
    ArrayList<String> suitList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suit_template_activity);
        displayAdmobBanner(this);
        initUI();
        initClickEvents();
        // The list comes only from the cache. If the cached text is not a JSON object holding a
        // suits array, parsing throws, the exception is printed and the grid stays empty.
        setSuitList(SharedPrefs.getString(this, "template_json"));
    }

    @Override
    public void initUI() {
        recyclerSuit = findViewById(R.id.recyclerSuit);
        icImgBack = findViewById(R.id.ic_img_back);
        txtMoreSuit = findViewById(R.id.txtMoreSuit);
        recyclerSuit.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initClickEvents() {
        icImgBack.setOnClickListener(view -> finish());
        txtMoreSuit.setOnClickListener(view -> startActivityForResult(new Intent(this, MoreSuitActivity.class), Constant.MORE_SUIT_REQUEST));
        // The tap position indexes suitList directly; this works because setSuitList builds the
        // adapter from that same list.
        recyclerSuit.addOnItemTouchListener(new AdsListAdapter(this, (view, position) -> {
            session.setSuitImage(suitList.get(position));
            setResult(RESULT_OK);
            finish();
        }));
    }

    /**
     * Clears and refills suitList, then installs a new adapter over it. Each entry of the suits
     * array is a file name appended to the suit base URL, so khaki.png becomes SUIT_IMAGE_URL +
     * "khaki.png". If parsing stops part way, entries already added are kept and shown.
     */
    public void setSuitList(String jsonStr) {
        suitList.clear();
        try {
            JSONArray suits = new JSONObject(jsonStr).getJSONArray("suits");
            for (int i = 0; i < suits.length(); i++) {
                suitList.add(Constant.SUIT_IMAGE_URL + suits.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerSuit.setAdapter(new ImageAdapter(this, suitList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.MORE_SUIT_REQUEST && resultCode == RESULT_OK) {
            setSuitList(SharedPrefs.getString(this, "suit_temp_json"));
        }
    }
}
