/*
 * Lists the pictures saved into the album folder, newest first, as a three-column grid of file
 * URIs, and shows the empty-state text when there are none. The list is built once in initUI, so a
 * picture saved while this screen is open appears only when the screen is opened again.
 */
package com.telvivo.dress.photo.montage;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.dress.photo.montage.adapter.ImageAdapter;
import com.telvivo.dress.photo.montage.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyAlbemActivity extends ParentActivity {
    private RecyclerView recyclerAlbum;
    private ImageView icImgBack;
    private TextView txtNoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_albem_activity);
        displayAdmobBanner(this);
        initUI();
        initClickEvents();
    }

    @Override
    public void initUI() {
        recyclerAlbum = findViewById(R.id.recyclerAlbum);
        icImgBack = findViewById(R.id.ic_img_back);
        txtNoImage = findViewById(R.id.txtNoImage);
        // listFiles returns null when the folder does not exist yet, as before the first save, and
        // that case is then treated like an empty folder.
        File[] files = new File(getExternalFilesDir(null), Constant.ALBUM_FOLDER).listFiles();
        ArrayList<String> imageList = new ArrayList<>();
        if (files != null) {
            // Named by the time of saving, so the names' reverse order is newest first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                imageList.add(Uri.fromFile(file).toString());
            }
        }
        // Visibility is decided after the loop, so a missing folder and an empty one both show the
        // message.
        txtNoImage.setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerAlbum.setAdapter(new ImageAdapter(this, imageList));
    }

    @Override
    public void initClickEvents() {
        icImgBack.setOnClickListener(view -> finish());
    }
}
