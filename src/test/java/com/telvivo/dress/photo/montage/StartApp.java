/*
 * Saves a picture of the home screen: the test waits until the logo image has a drawable, lets the
 * main looper run, then draws the window's decor view into a bitmap and writes it as PNG under
 * target.
 */
package com.telvivo.dress.photo.montage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.*;
import java.time.Duration;

import org.junit.Test;

/** Starts the app as its launcher does and writes a picture of home: mvn -B test -Dtest=StartApp#start */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        await(() -> home.findViewById(R.id.imgLogo) != null && ((ImageView) home.findViewById(R.id.imgLogo)).getDrawable() != null);
        // Runs queued main-thread tasks for one simulated second so the layout settles before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = home.getWindow().getDecorView();
        // The size comes from the laid-out decor view, and a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/home.png").getAbsoluteFile();
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        System.out.println("Home screen: " + file);
    }
}
