/*
 * Lets the user mark a crop rectangle on the image shared through Session, then on confirm stores
 * the view's edited bitmap back into Session and finishes with RESULT_OK. Back finishes without
 * setting a result, so the caller sees a cancel and the shared image stays as it was.
 * EraseActivity reuses this screen and switches the view to erasing after initUI.
 */
package com.telvivo.dress.photo.montage;

import android.os.Bundle;
import android.widget.ImageView;

public class CropActivity extends ParentActivity {
    private ImageView icImgBack, imgOk;
    /**
     * Package-private so the erasing subclass and the tests can reach the view; it is set only
     * once initUI has run.
     */
    EditImageView imgEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        displayAdmobBanner(this);
        initUI();
        initClickEvents();
    }

    @Override
    public void initUI() {
        icImgBack = findViewById(R.id.ic_img_back);
        imgOk = findViewById(R.id.img_ok);
        imgEdit = findViewById(R.id.imgEdit);
        imgEdit.setImageBitmap(session.getBitmapMainImage());
    }

    @Override
    public void initClickEvents() {
        icImgBack.setOnClickListener(view -> finish());
        imgOk.setOnClickListener(view -> {
            // The view edits its own copy, so Session keeps the previous image until this
            // assignment replaces it with the marked region or, when erasing, the whole edited
            // copy.
            session.setBitmapMainImage(imgEdit.getBitmap());
            setResult(RESULT_OK);
            finish();
        });
    }
}
