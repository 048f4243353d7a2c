/*
 * Each test builds MainActivity with Robolectric and sets the device's network through Host. It
 * then pumps the main looper with Host.idleUntil until a condition holds. Finally it checks the
 * activity's fields (pageNumber, wallpaperModelList, url, recyclerView) and the last matching line
 * of the local server's request log. start() brings up a connected screen and waits until
 * pageNumber reaches 2, which the tests take as the first page having been parsed. It stores the
 * controller so later lifecycle steps act on the same activity.
 */
package com.pelmelor.wallio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

/**
 * The jobs of the grid screen, with MainActivity started as Android starts it and its searches
 * answered by the Pexels stand-in (run through stubs/run.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Only these two flags are checked, by ANDing the decor view's flags with this mask, so other
     * flags the screen sets do not matter.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE;

    /**
     * Holds the controller from the latest start(), so a test can pause, resume, stop and restart
     * that same activity.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the screen online and waits for its first page. */
    private MainActivity start() {
        Host.network(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // idleUntil gives up after 20 seconds without failing, so a page that never arrives shows
        // up later as a failed assertion rather than here.
        Host.idleUntil(() -> activity.pageNumber == 2);
        return activity;
    }

    /** Taps the view and waits until the search that it starts has been answered. */
    private void tapAndWait(MainActivity activity, int id) {
        // The tapped search is taken as answered once pageNumber differs from this snapshot. A
        // search whose answer is not parsed leaves it unchanged and costs the full 20 second wait.
        int page = activity.pageNumber;
        View view = activity.findViewById(id);
        view.performClick();
        // Each tappable control here is expected to start an animation on itself when clicked.
        assertNotNull(view.getAnimation());
        Host.idleUntil(() -> activity.pageNumber != page);
    }

    @Test
    public void startShowsFirstPageOfPatternsFullScreen() {
        MainActivity activity = start();

        // 80 is the per_page the request asks for, so this is one full page.
        assertEquals(80, activity.wallpaperModelList.size());
        // A log line is method, host plus URI, then status. The trailing " 200" therefore pins
        // both the end of the query and a successful answer.
        assertTrue(Host.lastRequest("/v1/search").contains("/v1/search/?page=1&per_page=80&query=patterns 200"));
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
        // The cast relies on the item layout's root being the ImageView itself.
        ImageView cell = (ImageView) activity.recyclerView.getChildAt(0);
        Host.idleUntil(() -> cell.getDrawable() != null);
        assertTrue(cell.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void offlineHandsOffToCheckConnectionAndTryAgainComesBack() {
        Host.network(false);
        // setup() runs onCreate, onStart and onResume, so the hand-off must already have happened
        // when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckConnectionActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The check screen is started with the very intent MainActivity sent, as Android would
        // start it.
        CheckConnectionActivity check = Robolectric.buildActivity(CheckConnectionActivity.class, started).setup().get();
        check.findViewById(R.id.try_again_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    @Test
    public void typedSearchSendsLowercasedEncodedTextAndReplacesGrid() {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.inputSearch)).setText("Dark Sky");

        tapAndWait(activity, R.id.search_iv);

        // "Dark Sky" must reach the server lowercased with its space encoded, which also proves
        // the query is built from the typed text.
        assertTrue(Host.lastRequest("/v1/search").contains("&query=dark%20sky 200"));
        assertEquals(80, activity.wallpaperModelList.size());
    }

    @Test
    public void categoryAndColourSearchTheirWordAndReplaceGrid() {
        MainActivity activity = start();
        EditText inputSearch = activity.findViewById(R.id.inputSearch);

        // A category tap writes its capitalised word into the search box but sends it lowercased.
        tapAndWait(activity, R.id.animal_tv);
        assertTrue(Host.lastRequest("/v1/search").contains("&query=animal 200"));
        assertEquals("Animal", inputSearch.getText().toString());
        assertEquals(80, activity.wallpaperModelList.size());

        // color7 searches "turquoise".
        tapAndWait(activity, R.id.color7);
        assertTrue(Host.lastRequest("/v1/search").contains("&query=turquoise 200"));
        assertEquals("Turquoise", inputSearch.getText().toString());
        assertEquals(80, activity.wallpaperModelList.size());

        // A scroll and a second tap while the first tap's search is still on its way: only the
        // second search fills the grid, and the page counter moves once.
        int page = activity.pageNumber;
        // This tap's search is not waited for, so its answer can come after the color10 search
        // below.
        activity.findViewById(R.id.art_tv).performClick();
        activity.recyclerView.scrollBy(0, 3000);
        tapAndWait(activity, R.id.color10);
        // Waits until the art request has reached the server, then idles 500 ms more so any late
        // answer to it would already have been delivered.
        Host.idleUntil(() -> Host.lastRequest("&query=art ").length() > 0);
        long end = System.currentTimeMillis() + 500;
        Host.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(80, activity.wallpaperModelList.size());
        // Only the color10 search moved the counter. Had the art answer been used too, pageNumber
        // would be page + 2.
        assertEquals(page + 1, activity.pageNumber);
    }

    @Test
    public void dragToLastCellAppendsNextPageOfSameSearch() {
        MainActivity activity = start();
        long time = SystemClock.uptimeMillis();
        // A hand-made drag from y 300 to y -100000. The huge distance scrolls the grid to its last
        // cell in a single move.
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, -100000, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, -100000, 0));
        // pageNumber 3 means a second page has been parsed after the first.
        Host.idleUntil(() -> activity.pageNumber == 3);

        assertTrue(Host.lastRequest("/v1/search").contains("/v1/search/?page=2&per_page=80&query=patterns 200"));
        assertEquals(160, activity.wallpaperModelList.size());
        Set<String> images = new HashSet<>();
        for (WallpaperModel model : activity.wallpaperModelList) {
            images.add(model.getMediumUrl());
        }
        // 160 distinct medium URLs show that page 2 added new photos rather than repeating page 1.
        assertEquals(160, images.size());
    }

    @Test
    public void categoriesButtonTogglesBothPanels() {
        MainActivity activity = start();
        ImageView button = activity.findViewById(R.id.main_categories_iv);
        View categories = activity.findViewById(R.id.main_categories_layout);
        View colours = activity.findViewById(R.id.main_color_layout);

        button.performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());
        assertNotNull(categories.getAnimation());
        assertNotNull(colours.getAnimation());
        // The Robolectric shadow reports which drawable resource the button's image came from.
        assertEquals(R.drawable.ic_close, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());
        assertEquals(R.drawable.ic_categories, shadowOf(button.getDrawable()).getCreatedFromResId());

        // With only the categories panel shown from outside, the next tap is still expected to end
        // with both panels visible.
        categories.setVisibility(View.VISIBLE);
        button.performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());
    }

    @Test
    public void homeBackAndComingBackOffline() {
        MainActivity activity = start();
        // The home icon is expected to restart MainActivity and finish the current one.
        activity.findViewById(R.id.main_home_return_iv).performClick();
        assertNotNull(activity.findViewById(R.id.main_home_return_iv).getAnimation());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = start();
        // Clearing the flags checks that onPause followed by onResume sets immersive mode again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
        // The network drops while the screen is stopped. restart() runs onRestart and onStart,
        // which must hand off to CheckConnectionActivity.
        controller.pause().stop();
        Host.network(false);
        controller.restart();
        assertEquals(CheckConnectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCounterMovesOnlyOnParsedPagesAndWraps() {
        MainActivity activity = start();
        // Two URLs whose answers give no page: the first gets a 404 JSON error, the second a PNG
        // body.
        String[] unusable = {"https://api.pexels.com/v1/missing", "https://images.pexels.com/photos/1/medium.png"};
        for (String url : unusable) {
            activity.url = url;
            activity.fetchWallpaper();
            Host.idleUntil(() -> Host.lastRequest(url.substring(8)).length() > 0);
            long end = System.currentTimeMillis() + 500;
            Host.idleUntil(() -> System.currentTimeMillis() > end);
            // An unparsed answer must leave both the list (80) and the counter (2) untouched.
            assertEquals(80, activity.wallpaperModelList.size());
            assertEquals(2, activity.pageNumber);
        }

        activity.url = "https://api.pexels.com/v1/search/?page=1&per_page=80&query=patterns";
        // Starting from 74, one parsed page is expected to set the counter to 1. That page is
        // appended, giving 160 entries.
        activity.pageNumber = 74;
        activity.fetchWallpaper();
        Host.idleUntil(() -> activity.pageNumber != 74);
        assertEquals(1, activity.pageNumber);
        assertEquals(160, activity.wallpaperModelList.size());
    }
}
