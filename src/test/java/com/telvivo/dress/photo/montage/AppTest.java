/*
 * Exercises the app end to end under Robolectric, starting each test from the launcher's home
 * screen while a Python HTTP server on the loopback interface serves the stubs/content directory
 * for the app's fetches. The server starts once per JVM and a shutdown hook stops it. Helpers set
 * screens up, send synthetic touch sequences, click views and return the next started intent, and
 * spin the main looper while background fetches finish. Session keeps its values in static fields,
 * so tests seed images and suit URLs through home's session and read results from other screens.
 */
package com.telvivo.dress.photo.montage;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.net.*;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.telvivo.dress.photo.montage.util.*;

import java.io.*;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Used to find the launcher intent and the manifest, and expected in the share text and store
     * links.
     */
    static final String PKG = "com.telvivo.dress.photo.montage";
    /**
     * Static, so the server starts only for the first test even though launch runs before each
     * one.
     */
    static boolean serving;
    HomeActivity home;

    @Before
    public void launch() throws Exception {
        home = launchHome();
    }

    /** Serves the content stand-in, then starts the app from its launcher. */
    static HomeActivity launchHome() throws Exception {
        if (!serving) {
            // Binds the address and port that Constant's base URL points at. -u makes the
            // readiness line unbuffered, and discarding stderr keeps request logging from filling
            // a pipe nobody reads.
            Process server = new ProcessBuilder("python3", "-u", "-m", "http.server", "-b", "127.0.0.1", "-d", "stubs/content", "8765")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Blocking on the first stdout line waits until the server is listening, so no fetch
            // can run before it is up.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine(); // "Serving HTTP on …"
            serving = true;
        }
        // Resolving the launcher through the package manager also checks that the manifest's
        // launcher entry is HomeActivity.
        Intent launcher = Robolectric.buildActivity(Activity.class).get().getPackageManager().getLaunchIntentForPackage(PKG);
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    /**
     * Polls up to 250 rounds; each round advances the main looper clock by 50 ms, running posted
     * callbacks, and sleeps 20 ms of real time so background threads can post. That caps the wait
     * near 5 s of real time and 12.5 s of looper time, and the final assertion fails if the
     * condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts a screen without any intent data, relying on Session's static state for its input.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Sends down, move and up events with zero times; equal start and end points make a tap.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Touches 2 pixels inside the child's top-left corner through the RecyclerView itself, so item
     * touch listeners receive the events.
     */
    static RecyclerView tapItem(Activity screen, int list, int index) {
        RecyclerView recycler = screen.findViewById(list);
        View item = recycler.getChildAt(index);
        drag(recycler, item.getX() + 2, item.getY() + 2, item.getX() + 2, item.getY() + 2);
        return recycler;
    }

    static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Idling the main looper after the click runs anything the click posted; the result is null
     * when nothing was started.
     */
    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Opens home's start dialog and clicks a view inside the newest dialog.
     */
    Intent inDialog(int id) {
        click(home, R.id.lnvStart);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * RESULT_CANCELED is what a screen reports when it finishes without setResult.
     */
    static void assertResult(Activity screen, int code) {
        assertTrue(screen.isFinishing());
        assertEquals(code, shadowOf(screen).getResultCode());
    }

    @Test
    public void homeShowsTheBannerAndItsButtonsOpenTheirLinks() {
        assertEquals("Ad banner", ((TextView) home.findViewById(R.id.adView)).getText());
        assertEquals(home.getString(R.string.icon_44), click(home, R.id.lnv_add1).getDataString());
        assertEquals(home.getString(R.string.icon_33), click(home, R.id.lnv_add2).getDataString());
        assertEquals(home.getString(R.string.icon_43), click(home, R.id.lnv_add12).getDataString());
        assertEquals(home.getString(R.string.share_app_text) + PKG, click(home, R.id.lnvShareApp).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://apps.example/policy.html", click(home, R.id.lnvPolicy).getDataString());
        assertEquals("market://details?id=" + PKG, click(home, R.id.lnvRateUs).getDataString());
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(web.getData(), click(home, R.id.lnvRateUs).getData());
    }

    @Test
    public void otherAppsAreFetchedCachedAndOpenTheirMarketPage() throws Exception {
        await(() -> ((RecyclerView) home.findViewById(R.id.recyclerAds)).getChildCount() == 4);
        RecyclerView grid = tapItem(home, R.id.recyclerAds, 1);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("market://details?id=example.green", shadowOf(home).getNextStartedActivity().getDataString());
        SharedPrefs.save(home, "ads_jason", SharedPrefs.getString(home, "ads_jason").replace("Gold", "Cached"));
        View cached = ((RecyclerView) launchHome().findViewById(R.id.recyclerAds)).getChildAt(3);
        assertEquals("Cached", ((TextView) cached.findViewById(R.id.txtName)).getText());
        SharedPrefs.save(home, "ads_jason", "{\"status\":\"false\"}");
        assertNull(((RecyclerView) launchHome().findViewById(R.id.recyclerAds)).getAdapter());
    }

    String screenAfterOk(int request, Intent data) {
        home.onActivityResult(request, RESULT_OK, data);
        return shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void photoDialogStartsTheChainFromAPickOrAPhoto() throws Exception {
        assertEquals(Intent.ACTION_PICK, ((Intent) inDialog(R.id.imgGallary).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picked = new File(home.getCacheDir(), "picked.png");
        bitmap(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        assertEquals(".CropActivity", screenAfterOk(Constant.PICK_IMAGE_REQUEST, new Intent().setData(Uri.fromFile(picked))));
        assertEquals(Color.BLUE, home.session.getBitmapMainImage().getPixel(0, 0));
        var camera = Robolectric.buildActivity(HomeActivity.class).setup();
        home = camera.get();
        Uri output = inDialog(R.id.imgCamera).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(PKG + ".provider", output.getAuthority());
        home = camera.recreate().get();
        assertEquals(".CropActivity", screenAfterOk(Constant.CAMERA_REQUEST, null));
        assertNotEquals(Color.BLUE, home.session.getBitmapMainImage().getPixel(0, 0));
        assertEquals(".EraseActivity", screenAfterOk(Constant.PICK_IMAGE_CROP, null));
        assertEquals(".SuitTemplateActivity", screenAfterOk(Constant.PICK_IMAGE_ERASE, null));
        assertEquals(".EditorActivity", screenAfterOk(Constant.PICK_IMAGE_FRAME, null));
        inDialog(R.id.imbClose);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeClosingOnlineAndClosesOffline() throws Exception {
        for (int answer : new int[] {R.id.txtNo, R.id.txtYes}) {
            home.onBackPressed();
            Intent ask = shadowOf(home).peekNextStartedActivityForResult().intent;
            AdsActivity exit = Robolectric.buildActivity(AdsActivity.class, ask).setup().get();
            click(exit, answer);
            shadowOf(home).receiveResult(ask, shadowOf(exit).getResultCode(), null);
            assertEquals(answer == R.id.txtYes, home.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        home = launchHome();
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void manifestDeclaresAndUsesTheC2dMessagePermission() throws Exception {
        PackageInfo info = home.getPackageManager().getPackageInfo(PKG, PackageManager.GET_PERMISSIONS);
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }

    /**
     * Maps the given bitmap coordinates to view coordinates in place through the image matrix, so
     * the drag lands on the intended pixels whatever the scaling.
     */
    static Bitmap dragOnImage(Class<? extends CropActivity> screen, float... points) {
        CropActivity crop = start(screen);
        crop.imgEdit.getImageMatrix().mapPoints(points);
        drag(crop.imgEdit, points[0], points[1], points[2], points[3]);
        click(crop, R.id.img_ok);
        assertResult(crop, RESULT_OK);
        return crop.session.getBitmapMainImage();
    }

    @Test
    public void cropKeepsTheMarkedRectangleAndEraseClearsWhereTheFingerPassed() throws Exception {
        home.session.setBitmapMainImage(bitmap(Color.GREEN));
        Bitmap cropped = dragOnImage(CropActivity.class, 20, 10, 120, 60);
        assertEquals(100, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
        home.session.setBitmapMainImage(bitmap(Color.GREEN));
        Bitmap erased = dragOnImage(EraseActivity.class, 20, 50, 100, 50);
        assertEquals(0, Color.alpha(erased.getPixel(60, 50)));
        assertEquals(255, Color.alpha(erased.getPixel(180, 10)));
        CropActivity crop = start(CropActivity.class);
        click(crop, R.id.ic_img_back);
        assertResult(crop, RESULT_CANCELED);
    }

    @Test
    public void suitsComeFromTheCacheOrMoreSuitsAndATapKeepsOne() throws Exception {
        await(() -> !SharedPrefs.getString(home, "template_json").isEmpty() && !SharedPrefs.getString(home, "ads_jason").isEmpty());
        SuitTemplateActivity suits = start(SuitTemplateActivity.class);
        await(() -> ((RecyclerView) suits.findViewById(R.id.recyclerSuit)).getChildCount() == 3);
        Intent more = click(suits, R.id.txtMoreSuit);
        MoreSuitActivity moreSuits = Robolectric.buildActivity(MoreSuitActivity.class, more).setup().get();
        assertEquals(2, tapItem(moreSuits, R.id.recyclerMoreSuit, 0).getChildCount());
        await(moreSuits::isFinishing);
        assertResult(moreSuits, RESULT_OK);
        shadowOf(suits).receiveResult(more, RESULT_OK, null);
        await(() -> ((RecyclerView) suits.findViewById(R.id.recyclerSuit)).getChildCount() == 2);
        tapItem(suits, R.id.recyclerSuit, 1);
        assertResult(suits, RESULT_OK);
        assertEquals(Constant.SUIT_IMAGE_URL + "khaki.png", suits.session.getSuitImage());
        // A failed fetch and back cancel.
        moreSuits = start(MoreSuitActivity.class);
        tapItem(moreSuits, R.id.recyclerMoreSuit, 1);
        await(moreSuits::isFinishing);
        assertResult(moreSuits, RESULT_CANCELED);
        click(moreSuits = start(MoreSuitActivity.class), R.id.ic_img_back);
        assertResult(moreSuits, RESULT_CANCELED);
    }

    @Test
    public void editorSavesTheSuitWithTheDraggedPhotoIntoTheAlbum() throws Exception {
        assertEquals(View.VISIBLE, start(MyAlbemActivity.class).findViewById(R.id.txtNoImage).getVisibility());
        home.session.setSuitImage(Constant.SUIT_IMAGE_URL + "khaki.png");
        home.session.setBitmapMainImage(bitmap(Color.BLUE));
        EditorActivity editor = start(EditorActivity.class);
        await(() -> ((ImageView) editor.findViewById(R.id.imgSuit)).getDrawable() != null);
        // The drag goes to the frame, which routes it to the photo under the touch.
        drag(editor.findViewById(R.id.frameEditor), 10, 10, 110, 160);
        click(editor, R.id.txtSave);
        // Advancing the looper clock by a second between saves gives the two files different
        // time-based names, so the album lists two pictures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(editor, R.id.txtSave);
        File[] saved = new File(editor.getExternalFilesDir(null), Constant.ALBUM_FOLDER).listFiles();
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.BLUE, picture.getPixel(160, 200));
        assertEquals(Color.rgb(158, 157, 36), picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 5));
        assertEquals(2, ((RecyclerView) start(MyAlbemActivity.class).findViewById(R.id.recyclerAlbum)).getAdapter().getItemCount());
    }
}
