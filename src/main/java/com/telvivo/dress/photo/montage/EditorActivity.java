/*
 * Builds the final picture by placing the suit image, whose URL Session holds, and Session's main
 * photo in two image views inside the editor frame. Dragging moves only the photo. Saving draws
 * the whole frame, as laid out on screen, into a PNG in the album folder. Both Session values must
 * have been set by earlier screens before this one starts.
 */
package com.telvivo.dress.photo.montage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.telvivo.dress.photo.montage.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditorActivity extends ParentActivity {
    private FrameLayout frameEditor;
    private ImageView icImgBack, imgSuit, imgPhoto;
    private TextView txtSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity);
        displayAdmobBanner(this);
        initUI();
        initClickEvents();
    }

    @Override
    public void initUI() {
        frameEditor = findViewById(R.id.frameEditor);
        icImgBack = findViewById(R.id.ic_img_back);
        txtSave = findViewById(R.id.txtSave);
        imgSuit = findViewById(R.id.imgSuit);
        imgPhoto = findViewById(R.id.imgPhoto);
        Picasso.with(this).load(session.getSuitImage()).noFade().into(imgSuit);
        imgPhoto.setImageBitmap(session.getBitmapMainImage());
    }

    @Override
    public void initClickEvents() {
        icImgBack.setOnClickListener(view -> finish());
        // Event coordinates are relative to the photo view, which itself moves, so adding each
        // offset from the down point to the translation keeps the touched spot under the finger.
        // Every event after the down, the up included, applies the offset.
        imgPhoto.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getX() - downX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - downY);
                }
                return true;
            }
        });
        txtSave.setOnClickListener(view -> saveImage());
    }

    public void saveImage() {
        // The bitmap matches the frame's current size, so the saved picture is exactly what the
        // frame shows, including the translated photo.
        Bitmap bitmap = Bitmap.createBitmap(frameEditor.getWidth(), frameEditor.getHeight(), Bitmap.Config.ARGB_8888);
        frameEditor.draw(new Canvas(bitmap));
        // MyAlbemActivity lists this same folder under the app-specific external directory. The
        // millisecond timestamp used as the file name is what its newest-first order relies on.
        File folder = new File(getExternalFilesDir(null), Constant.ALBUM_FOLDER);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, System.currentTimeMillis() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to My Creativity", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
