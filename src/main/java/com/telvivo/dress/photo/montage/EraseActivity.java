package com.telvivo.dress.photo.montage;

/** Crop's screen, with the drag erasing the image instead of marking a rectangle. */
public class EraseActivity extends CropActivity {

    @Override
    public void initUI() {
        super.initUI();
        imgEdit.erase = true;
    }
}
