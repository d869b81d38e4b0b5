/*
 * Home screen of the app. It wires the tiles and buttons to outside pages and to sharing or rating
 * the app, and caches two JSON feeds in SharedPrefs: sticker templates and a cross-promotion app
 * list. Tapping Start opens a dialog to take a photo or pick one from the gallery.
 * onActivityResult then moves through crop, erase, suit template and editor screens by request
 * code, passing the chosen bitmap through session rather than intent extras. The camera output URI
 * is kept in selectedCameraImageUri and in the saved instance state, so a camera result can still
 * be read after the activity is recreated.
 */
package com.telvivo.dress.photo.montage;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvivo.dress.photo.montage.adapter.NewAppsAdapter;
import com.telvivo.dress.photo.montage.interfacesHelper.GetApiResult;
import com.telvivo.dress.photo.montage.interfacesHelper.RecyclerItemClickListener;
import com.telvivo.dress.photo.montage.model.AdsModel;
import com.telvivo.dress.photo.montage.util.BitmapManager;
import com.telvivo.dress.photo.montage.util.Constant;
import com.telvivo.dress.photo.montage.util.FileUtils;
import com.telvivo.dress.photo.montage.util.SharedPrefs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * session, aPiActivity, appUtility and displayAdmobBanner are not declared here and are inherited
 * from ParentActivity.
 */
public class HomeActivity extends ParentActivity {
    private LinearLayout lnvStart, lnvMyCreativity, lnvShareApp, lnvRateUs, lnvPolicy;
    RecyclerView recyclerAds;
    /**
     * Rebuilt by bindNewApp in feed order. Its indexes match the recyclerAds adapter positions,
     * which is how the item click listener finds the tapped app's link.
     */
    ArrayList<AdsModel> newAppList;
    NewAppsAdapter newAppsAdapter;
    /**
     * Content URI given to the camera as its output target. The CAMERA_REQUEST branch reads the
     * photo back from this field, because a capture with EXTRA_OUTPUT need not return a data URI.
     */
    Uri selectedCameraImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the URI saved in onSaveInstanceState. Without it, a camera result that arrives
        // after the activity was recreated would have no URI to read the photo from.
        if (savedInstanceState != null) {
            selectedCameraImageUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.home_activity);


        // Each of the twelve fixed tiles opens, with ACTION_VIEW, the URI held in its own string
        // resource. What opens depends only on those resource values.
        final LinearLayout lnv_add1 = findViewById(R.id.lnv_add1);
        final LinearLayout lnv_add2 = findViewById(R.id.lnv_add2);
        final LinearLayout lnv_add3 = findViewById(R.id.lnv_add3);
        final LinearLayout lnv_add4 = findViewById(R.id.lnv_add4);
        final LinearLayout lnv_add5 = findViewById(R.id.lnv_add5);
        final LinearLayout lnv_add6 = findViewById(R.id.lnv_add6);
        final LinearLayout lnv_add7 = findViewById(R.id.lnv_add7);
        final LinearLayout lnv_add8 = findViewById(R.id.lnv_add8);
        final LinearLayout lnv_add9 = findViewById(R.id.lnv_add9);
        final LinearLayout lnv_add10 = findViewById(R.id.lnv_add10);
        final LinearLayout lnv_add11 = findViewById(R.id.lnv_add11);
        final LinearLayout lnv_add12 = findViewById(R.id.lnv_add12);

        lnv_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_44))));
            }
        });

        lnv_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_33))));
            }
        });


        lnv_add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_34))));
            }
        });


        lnv_add4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_35))));
            }
        });


        lnv_add5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_36))));
            }
        });


        lnv_add6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_37))));
            }
        });


        lnv_add7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_38))));
            }
        });


        lnv_add8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_39))));
            }
        });


        lnv_add9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_40))));
            }
        });


        lnv_add10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_41))));
            }
        });


        lnv_add11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_42))));
            }
        });


        lnv_add12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.icon_43))));
            }
        });


        // initUI must run first, because initAdsData and initClickEvents both use recyclerAds and
        // the button fields it looks up. Called earlier, they would get null views.
        initUI();
        initAdsData();
        initClickEvents();
        getStickers();
        displayAdmobBanner(this);
        session.setIntrestialAds();
    }

    @Override
    public void initUI() {
        lnvStart = findViewById(R.id.lnvStart);
        lnvMyCreativity = findViewById(R.id.lnvMyCreativity);
        lnvShareApp = findViewById(R.id.lnvShareApp);
        lnvRateUs = findViewById(R.id.lnvRateUs);
        lnvPolicy = findViewById(R.id.lnvPolicy);

        recyclerAds = findViewById(R.id.recyclerAds);
    }

    @Override
    public void initClickEvents() {
        // Start does not launch the flow directly. It only opens the camera-or-gallery dialog.
        lnvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopImagePicDialog();
            }
        });

        lnvMyCreativity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MyAlbemActivity.class);
                startActivity(intent);
            }
        });

        lnvShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the share_app_text resource with the package name appended
                // directly. No separator is added here, so the resource itself must end in
                // whatever should come before the package name.
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // If no app can take the share intent, the ActivityNotFoundException is swallowed
                // and the tap does nothing.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_text) + appPackageName);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        lnvRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // First tries the store app's market scheme for this package. If no activity
                // handles that scheme, it falls back to the web listing for the same package.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        lnvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://apps.example/policy.html"));
                startActivity(intent);
            }
        });


        // A tap on a promoted-app tile maps the adapter position back into newAppList to get its
        // link. Long presses are ignored.
        recyclerAds.addOnItemTouchListener(new RecyclerItemClickListener(HomeActivity.this, recyclerAds,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // goToAppMarket treats this value as a package id and puts the store query
                        // in front of it. The feed's android_link must therefore be a bare package
                        // id, not a full URL.
                        String android_link = newAppList.get(position).getAndroid_link();
                        goToAppMarket(android_link);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                }));
    }

    /**
     * Opens the store listing for a package id. NO_HISTORY drops the store from the back stack
     * once the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     * The web fallback intent below carries none of these flags.
     */
    public void goToAppMarket(String appPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+appPackageName)));
        }
    }

    /**
     * Fetches the sticker templates for this app's APPID and stores the raw JSON text under
     * template_json on every creation of the activity. The failure callback is empty, so on any
     * error the previously cached copy stays as it was.
     */
    public void getStickers() {
        HashMap<String, String> param = new HashMap<>();
        aPiActivity.dogetResult(HomeActivity.this, Constant.STICKER_URL + Constant.APPID, param, new GetApiResult() {
            @Override
            public void onSuccesResult(JSONObject jsonObject) throws JSONException {
                String stickerStr = jsonObject.toString();
                SharedPrefs.save(HomeActivity.this, "template_json", stickerStr);
            }

            @Override
            public void onFailureResult(String isInternetError, JSONObject jsonObject) throws JSONException {

            }
        });
    }

    /**
     * Builds a title-less, cancelable dialog offering camera, gallery or close, and each choice
     * dismisses it first. Close shows a full-screen ad. Camera and gallery start activities whose
     * results come back to onActivityResult with CAMERA_REQUEST or PICK_IMAGE_REQUEST.
     */
    public void shopImagePicDialog() {
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.capture_photo_dialog);
        ImageView imbClose = dialog.findViewById(R.id.imbClose);
        ImageView imgCamera = dialog.findViewById(R.id.imgCamera);
        ImageView imgGallary = dialog.findViewById(R.id.imgGallary);
        imbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                session.displayFullAds();
            }
        });
        imgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = createImageForCamera();
                if (f != null) {
                    // The file is exposed through the app's FileProvider authority. The provider's
                    // paths must cover the directory chosen by createImageForCamera, otherwise
                    // getUriForFile throws IllegalArgumentException and the camera is never
                    // started.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(HomeActivity.this, "com.telvivo.dress.photo.montage.provider", f));
                    // Stores the same URI before launch, so the CAMERA_REQUEST branch can decode
                    // the photo without relying on the returned intent.
                    selectedCameraImageUri = FileProvider.getUriForFile(HomeActivity.this, "com.telvivo.dress.photo.montage.provider", f);
                    startActivityForResult(intent, Constant.CAMERA_REQUEST);
                }
            }
        });
        imgGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // The chooser lets the user pick the gallery app. The result still arrives under
                // PICK_IMAGE_REQUEST because the chooser is what is launched for result.
                startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.PICK_IMAGE_REQUEST);
            }
        });
        dialog.show();
    }

    /**
     * Writes to the external storage root when it is mounted, otherwise to the app cache
     * directory. The fixed name temp.png means each capture overwrites the one before.
     */
    public File createImageForCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return new File(Environment.getExternalStorageDirectory(), "temp.png");
        } else {
            return new File(getCacheDir(), "temp.png");
        }
    }

    /**
     * Uses the cached cross-promotion JSON when there is one and goes to the network only when the
     * cache is empty. For example, on a first launch the cache is empty, so getAdsJSON fetches,
     * saves and binds; on later launches the saved copy is bound directly and is not refreshed
     * from this path.
     */
    private void initAdsData() {
        if (!SharedPrefs.getString(HomeActivity.this, "ads_jason").equals("")) {
            String ads_data = SharedPrefs.getString(HomeActivity.this, "ads_jason");
            bindNewApp(ads_data);
        } else {
            getAdsJSON();
        }
    }

    public void getAdsJSON() {
        HashMap<String, String> param = new HashMap<>();
        // The request URL ends with this app's package name, so the feed returned is specific to
        // this package.
        aPiActivity.dogetResult(HomeActivity.this, Constant.ADS_URL + getPackageName(), param, new GetApiResult() {
            @Override
            public void onSuccesResult(JSONObject jsonObject) throws JSONException {
                String ads_data = jsonObject.toString();
                SharedPrefs.save(HomeActivity.this, "ads_jason", ads_data);
                // Binds the value just read back from SharedPrefs rather than the local string.
                // The list shown now is then built from exactly what later launches will read from
                // the cache.
                ads_data = SharedPrefs.getString(HomeActivity.this, "ads_jason");
                bindNewApp(ads_data);
            }

            @Override
            public void onFailureResult(String isInternetError, JSONObject jsonObject) throws JSONException {
            }
        });
    }

    /**
     * Parses the feed into AdsModel items and attaches a three-column vertical grid to
     * recyclerAds. Nothing is bound unless status reads as true. Any parse error, such as a
     * missing key in one entry, is caught below; the grid then stays unset, and newAppList keeps
     * only the entries parsed before the failure.
     */
    public void bindNewApp(String jsonStr) {
        newAppList = new ArrayList<>();
        try {

            JSONObject params = new JSONObject(jsonStr);

            // JSONObject.getString turns non-string values into text, so both a boolean true and
            // the string "true" pass this check.
            if (params.getString("status").equals("true")) {

                JSONArray newApps = params.getJSONArray("new_apps");

                for (int i = 0; i < newApps.length(); i++) {

                    JSONObject app = newApps.getJSONObject(i);

                    AdsModel adsModel = new AdsModel();
                    adsModel.setApp_id(app.getString("app_id"));
                    adsModel.setApp_name(app.getString("app_name"));
                    adsModel.setAndroid_link(app.getString("android_link"));
                    // app_logo is a relative name joined to ADS_IMAGE_URL. For example, a logo
                    // value of a.png becomes ADS_IMAGE_URL immediately followed by a.png.
                    adsModel.setApp_logo(Constant.ADS_IMAGE_URL + app.getString("app_logo"));
                    // Size, download count and rating are not read from the feed. They come from
                    // appUtility and are turned into strings by concatenation with an empty
                    // string.
                    adsModel.setApp_size(appUtility.getAppRandomSize() + "");
                    adsModel.setDownload(appUtility.getAppRandomDownload() + "");
                    adsModel.setRating(appUtility.getAppRandomRating() + "");
                    newAppList.add(adsModel);
                }
                Log.e("Size", newAppList.size() + "---");
                // Both the layout manager and the adapter are created anew on each bind, replacing
                // any earlier ones on recyclerAds.
                GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerAds.setLayoutManager(mLayoutManager);
                newAppsAdapter = new NewAppsAdapter(HomeActivity.this, newAppList);
                recyclerAds.setAdapter(newAppsAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when no camera launch has happened yet; onCreate then restores null.
        outState.putParcelable("cameraUri", selectedCameraImageUri);
    }

    /**
     * Moves the creation flow forward one step per OK result: a picked or captured image goes to
     * CropActivity, then EraseActivity, then SuitTemplateActivity, then EditorActivity. Each step
     * is launched for result with the next request code so its OK lands here again. Any non-OK
     * result, including a cancel at any step, shows a full-screen ad and stops the chain. Every
     * exception is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Built on every result but launched only by the pick and camera branches, which also
            // put the source URI string in it as selectedImage.
            Intent cropIntent = new Intent(HomeActivity.this, CropActivity.class);
            Log.e("result", "1");
            if (resultCode == RESULT_OK) {
                if (requestCode == Constant.PICK_IMAGE_REQUEST) {
                    Uri selectedImageUri = data.getData();
                    /*
                     * Google Photos content is read through a stream instead of a file path
                     */
                    if (data.getData().toString()
                            .startsWith("content://com.google.android.apps.photos.content")) {
                        // The stream is read only when session reports a connection. Offline, the
                        // pick is dropped without a message.
                        if (session.isConnectingToInternet()) {
                            try {
                                InputStream inputStream = getContentResolver().openInputStream(
                                        selectedImageUri);
                                if (inputStream != null) {
                                    Bitmap pictureBitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();

                                    cropIntent.putExtra("selectedImage", selectedImageUri.toString());
                                    // Only the picked-image paths pass through
                                    // BitmapManager.resizeBitmap. The camera branch stores the
                                    // bitmap as decoded.
                                    session.setBitmapMainImage(BitmapManager.resizeBitmap(pictureBitmap));
                                    startActivityForResult(cropIntent, Constant.PICK_IMAGE_CROP);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(HomeActivity.this, e.getLocalizedMessage(),
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        // Other picked URIs are turned into a file by FileUtils.getFile and
                        // decoded from disk. Any failure here is caught and logged by the outer
                        // try, so the crop step is simply not started.
                        Bitmap pictureBitmap = BitmapFactory
                                .decodeFile(FileUtils
                                        .getFile(HomeActivity.this, selectedImageUri)
                                        .getAbsolutePath());
                        cropIntent.putExtra("selectedImage", selectedImageUri.toString());
                        session.setBitmapMainImage(BitmapManager.resizeBitmap(pictureBitmap));
                        startActivityForResult(cropIntent, Constant.PICK_IMAGE_CROP);
                    }
                } else if (requestCode == Constant.CAMERA_REQUEST) {

                    ContentResolver contentResolver = getContentResolver();
                    try {
                        // Decodes the photo from the FileProvider URI saved before launch, not
                        // from data. The camera may return a null intent when EXTRA_OUTPUT was
                        // given.
                        Bitmap pictureBitmap = MediaStore.Images.Media
                                .getBitmap(contentResolver, selectedCameraImageUri);
                        session.setBitmapMainImage(pictureBitmap);
                        cropIntent.putExtra("selectedImage", selectedCameraImageUri.toString());
                        startActivityForResult(cropIntent, Constant.PICK_IMAGE_CROP);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == Constant.PICK_IMAGE_CROP) {
                    // The crop, erase and frame steps return no data that is read here. Each only
                    // signals, through RESULT_OK, that the next screen should open.
                    startActivityForResult(new Intent(HomeActivity.this, EraseActivity.class), Constant.PICK_IMAGE_ERASE);
                } else if (requestCode == Constant.PICK_IMAGE_ERASE) {
                    startActivityForResult(new Intent(HomeActivity.this, SuitTemplateActivity.class), Constant.PICK_IMAGE_FRAME);
                } else if (requestCode == Constant.PICK_IMAGE_FRAME) {
                    startActivity(new Intent(HomeActivity.this, EditorActivity.class));
                }

                // Checked separately from the chain above. The AdsActivity started by
                // onBackPressed uses request code 10001, and only an OK result from it closes this
                // screen. A cancel falls to the else branch and shows a full-screen ad instead.
                if (requestCode == 10001) {
                    finish();
                }
            } else {
                session.displayFullAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With a network, back first opens AdsActivity and leaves the exit to its result. Without
        // a network, the screen finishes at once.
        if (appUtility.isNetworkAvailable()) {
            startActivityForResult(new Intent(HomeActivity.this, AdsActivity.class), 10001);
        } else {
            finish();
        }
    }
}
