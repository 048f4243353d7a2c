package com.pelmelor.wallio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, as the README's start command: the device has a
 * connected WIFI network, MainActivity starts, and once the first page and its images have arrived
 * this prints how many wallpapers the grid holds and writes a picture of the screen to
 * target/screen.png. It is no test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.network(true);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> !activity.wallpaperModelList.isEmpty());
        Host.idleUntil(() -> {
            for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
                if (((ImageView) activity.recyclerView.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return activity.recyclerView.getChildCount() > 0;
        });
        System.out.println("Wallpapers in the grid: " + activity.wallpaperModelList.size());

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
