/*
 * Shows a two-column grid of photos from the Pexels search API and lets the user change the query
 * by typing, by tapping a category label or by tapping a colour swatch. Every query path writes
 * the shared url field, clears the shared wallpaperModelList when it starts a new search, and
 * calls fetchWallpaper. fetchWallpaper queues one tagged GET, parses the photos array into
 * WallpaperModel rows, appends them and advances pageNumber. Dragging to the last row rewrites
 * only the page parameter of the same url and fetches again, appending to the grid. onCreate and
 * onRestart both go through checkConnection, which builds the grid and wires every listener only
 * when a WIFI or MOBILE network is connected, and otherwise hands over to CheckConnectionActivity.
 */
package com.pelmelor.wallio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen holds all search state in its fields: the url of the current query, the next page to
 * ask for, the row list the adapter draws from, and the queue that carries requests. Listeners
 * read and write these fields directly instead of passing values to each other, so any handler
 * that changes url changes what the next scroll fetch asks for.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * @item 1. Animal
     * @item 2. Architecture
     * @item 3. Art
     * @item 4. Background
     * @item 5. Beach
     * @item 6. Car
     * @item 7. Cityscape
     * @item 8. Dark
     * @item 9. Desert
     * @item 10. Design
     * @item 11. Draw
     * @item 12. Fashion
     * @item 13. Film
     * @item 14. Food
     * @item 15. Forest
     * @item 16. Game
     * @item 17. Graffiti
     * @item 18. History
     * @item 19. Horizon
     * @item 20. Industry
     * @item 21. Landscape
     * @item 22. Library
     * @item 23. Love
     * @item 24. Moon
     * @item 25. Mount
     * @item 26. Music
     * @item 27. Nature
     * @item 28. Neon
     * @item 29. Night
     * @item 30. Pattern
     * @item 31. People
     * @item 32. Rain
     * @item 33. Shape
     * @item 34. Sky
     * @item 35. Skull
     * @item 36. Snow
     * @item 37. Space
     * @item 38. Sport
     * @item 39. Street
     * @item 40. Sunset
     * @item 41. Technology
     * @item 42. Traffic
     * @item 43. Travel
     * @item 44. Underwater
     * @item 45. Word
     */

    private ImageView main_home_return_iv;
    /**
     * Toggles both option panels at once; its icon switches between the categories and close
     * drawables, so it shows which action the next tap will take.
     */
    private ImageView main_categories_iv;
    /**
     * Panel holding the category labels; categoriesVisibility shows and hides it together with the
     * colour panel.
     */
    private ConstraintLayout main_categories_layout;
    /**
     * Panel holding the colour swatches, always toggled in step with the category panel.
     */
    private ConstraintLayout main_color_layout;
    /**
     * Shows the current query as well as taking typed input: category and colour taps write their
     * label here, and the search button reads it back, lowercases it and searches with it.
     */
    private EditText inputSearch;
    private ImageView search_iv;
    /**
     * Found and given its adapter and layout manager in checkConnection, never in onCreate
     * directly.
     */
    RecyclerView recyclerView;
    /**
     * The rows of the grid. checkConnection hands this list to the adapter. The code then changes
     * it in place, clearing it for a new search and appending for a new page, and notifies the
     * adapter afterwards.
     */
    List<WallpaperModel> wallpaperModelList;
    /**
     * Created in checkConnection with this activity, the row list and the shared request queue.
     */
    WallpaperAdapter wallpaperAdapter;
    /**
     * The one queue of this screen, for its searches and the grid's images. It stops when the
     * screen is destroyed.
     */
    private RequestQueue requestQueue;
    /**
     * Next page number to put into a request. It rises by one after each response that parses, and
     * after page 74 it wraps back to 1. Category, colour and typed searches put its current value
     * into the new url without resetting it, so after three successful loads a new search asks for
     * page=4.
     */
    int pageNumber = 1;
    /**
     * Armed by a finger drag and cleared as soon as the bottom is reached, so one drag queues at
     * most one page, even though onScrolled keeps firing while the last row stays on screen.
     */
    Boolean isScrolling = false;
    /**
     * Values written only by onScrolled on each scroll event, to test whether the last row is
     * visible.
     */
    int currentItems, totalItems, scrollOutItems;
    /**
     * This initializer runs once per instance while pageNumber is still 1, so the string holds
     * "page=1". Later changes to pageNumber reach a request when a handler reassigns url, or when
     * reaching the bottom puts the current pageNumber into it.
     */
    String url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=patterns";
    /**
     * One label per entry of the category list above. bindViews finds them and searchForCategories
     * gives each one a click handler that searches for that category.
     */
    private TextView animal_tv,
            architecture_tv,
            art_tv,
            background_tv,
            beach_tv,
            car_tv,
            cityscape_tv,
            dark_tv,
            desert_tv,
            design_tv,
            draw_tv,
            fashion_tv,
            film_tv,
            food_tv,
            forest_tv,
            game_tv,
            graffiti_tv,
            history_tv,
            horizon_tv,
            industry_tv,
            landscape_tv,
            library_tv,
            love_tv,
            moon_tv,
            mount_tv,
            music_tv,
            nature_tv,
            neon_tv,
            night_tv,
            pattern_tv,
            people_tv,
            rain_tv,
            shape_tv,
            sky_tv,
            skull_tv,
            snow_tv,
            space_tv,
            sport_tv,
            street_tv,
            sunset_tv,
            technology_tv,
            traffic_tv,
            travel_tv,
            underwater_tv,
            word_tv;
    /**
     * Eleven colour swatches. searchForColor maps them in order to white, grey, red, brown,
     * orange, yellow, green, turquoise, pink, purple and blue.
     */
    private View color, color1, color2, color3, color4, color5, color6,
            color7, color8, color9, color10;


    /**
     * Sets full-screen flags, inflates the layout, builds the request queue and then lets
     * checkConnection decide whether the grid is built or the offline screen is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays content out full screen with the status and navigation bars hidden; with IMMERSIVE
        // they stay hidden until the user swipes from an edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // Must exist before checkConnection runs, because that call passes requestQueue to the
        // adapter and its fetchWallpaper adds a request to it; the other order would hand both a
        // null queue.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        /*Check the internet connection*/
        checkConnection();

    }



    /**
     * Finds every view that the listener setup methods use. It is called only on the connected
     * path of checkConnection, so when the activity goes offline and finishes, these fields stay
     * null.
     */
    private void bindViews() {

        search_iv = findViewById(R.id.search_iv);
        inputSearch = findViewById(R.id.inputSearch);
        main_categories_iv = findViewById(R.id.main_categories_iv);
        main_home_return_iv = findViewById(R.id.main_home_return_iv);
        main_categories_layout = findViewById(R.id.main_categories_layout);
        main_color_layout = findViewById(R.id.main_color_layout);
        // Each id matches its field name. findViewById returns null for an id that the inflated
        // layout lacks, and the matching setOnClickListener call would then throw.
        animal_tv = findViewById(R.id.animal_tv);
        architecture_tv = findViewById(R.id.architecture_tv);
        art_tv = findViewById(R.id.art_tv);
        background_tv = findViewById(R.id.background_tv);
        beach_tv = findViewById(R.id.beach_tv);
        car_tv = findViewById(R.id.car_tv);
        cityscape_tv = findViewById(R.id.cityscape_tv);
        dark_tv = findViewById(R.id.dark_tv);
        desert_tv = findViewById(R.id.desert_tv);
        design_tv = findViewById(R.id.design_tv);
        draw_tv = findViewById(R.id.draw_tv);
        fashion_tv = findViewById(R.id.fashion_tv);
        film_tv = findViewById(R.id.film_tv);
        food_tv = findViewById(R.id.food_tv);
        forest_tv = findViewById(R.id.forest_tv);
        game_tv = findViewById(R.id.game_tv);
        graffiti_tv = findViewById(R.id.graffiti_tv);
        history_tv = findViewById(R.id.history_tv);
        horizon_tv = findViewById(R.id.horizon_tv);
        industry_tv = findViewById(R.id.industry_tv);
        landscape_tv = findViewById(R.id.landscape_tv);
        library_tv = findViewById(R.id.library_tv);
        love_tv = findViewById(R.id.love_tv);
        moon_tv = findViewById(R.id.moon_tv);
        mount_tv = findViewById(R.id.mount_tv);
        music_tv = findViewById(R.id.music_tv);
        nature_tv = findViewById(R.id.nature_tv);
        neon_tv = findViewById(R.id.neon_tv);
        night_tv = findViewById(R.id.night_tv);
        pattern_tv = findViewById(R.id.pattern_tv);
        people_tv = findViewById(R.id.people_tv);
        rain_tv = findViewById(R.id.rain_tv);
        shape_tv = findViewById(R.id.shape_tv);
        sky_tv = findViewById(R.id.sky_tv);
        skull_tv = findViewById(R.id.skull_tv);
        snow_tv = findViewById(R.id.snow_tv);
        space_tv = findViewById(R.id.space_tv);
        sport_tv = findViewById(R.id.sport_tv);
        street_tv = findViewById(R.id.street_tv);
        sunset_tv = findViewById(R.id.sunset_tv);
        technology_tv = findViewById(R.id.technology_tv);
        traffic_tv = findViewById(R.id.traffic_tv);
        travel_tv = findViewById(R.id.travel_tv);
        underwater_tv = findViewById(R.id.underwater_tv);
        word_tv = findViewById(R.id.word_tv);
        // The first swatch; color1 to color10 follow it in the same panel.
        color = findViewById(R.id.color);
        color1 = findViewById(R.id.color1);
        color2 = findViewById(R.id.color2);
        color3 = findViewById(R.id.color3);
        color4 = findViewById(R.id.color4);
        color5 = findViewById(R.id.color5);
        color6 = findViewById(R.id.color6);
        color7 = findViewById(R.id.color7);
        color8 = findViewById(R.id.color8);
        color9 = findViewById(R.id.color9);
        color10 = findViewById(R.id.color10);

    }

    /**
     * On a connected network it creates a fresh list and adapter, attaches a two-column grid with
     * the paging scroll listener, starts the first fetch and wires every control. Without a
     * connection it opens CheckConnectionActivity and finishes this screen. onCreate and onRestart
     * both call it, and each connected call builds a new list and adapter and adds another scroll
     * listener to the same RecyclerView.
     */
    private void checkConnection() {
        if (haveNetworkConnection()) {
            recyclerView = findViewById(R.id.recyclerView);
            wallpaperModelList = new ArrayList<>();
            // The adapter gets the same list object that fetchWallpaper fills, and the screen's
            // queue for loading its images.
            wallpaperAdapter = new WallpaperAdapter(MainActivity.this, wallpaperModelList, requestQueue);
            recyclerView.setAdapter(wallpaperAdapter);
            // Two cells per row; the paging test below counts items, not rows, so the column count
            // does not change it.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The paging listener: onScrollStateChanged arms the flag and onScrolled tests for the
            // bottom and fetches.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Only a finger drag arms the flag, not a fling or a programmatic scroll.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                        isScrolling = true;
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);
                    // childCount is how many items are laid out now, itemCount is how many the
                    // adapter holds, and the first visible position is how many items lie above
                    // the screen.
                    currentItems = gridLayoutManager.getChildCount();
                    totalItems = gridLayoutManager.getItemCount();
                    scrollOutItems = gridLayoutManager.findFirstVisibleItemPosition();

                    // True when the last item is on screen. With 80 items, 6 laid out and the
                    // first visible at 74, 6 + 74 = 80 triggers a fetch; with the first visible at
                    // 73 the sum is 79 and nothing happens.
                    if (isScrolling && (currentItems + scrollOutItems) == totalItems){
                        // Cleared before the fetch, so further onScrolled calls in the same drag
                        // cannot queue the same page again.
                        isScrolling = false;
                        // The fetch asks for the current page of the same search. Results are
                        // appended to the current list, since nothing is cleared here.
                        url = url.replaceFirst("page=\\d+", "page=" + pageNumber);
                        // The list is not empty here, so fetchWallpaper skips its early notify and
                        // only appends when the answer arrives.
                        fetchWallpaper();
                    }
                }
            });

            // The first load uses url as it stands. On a fresh instance that is the patterns query
            // on page 1; after onRestart it is whatever query and page the handlers last wrote.
            fetchWallpaper();

            // Views must be bound before any of the listener setup calls below, because those
            // dereference the fields that bindViews() fills.
            bindViews();

            // Wires the search button that turns typed text into a query.
            searchWallpaper();

            // Wires all 45 category labels.
            searchForCategories();

            // Wires the eleven colour swatches.
            searchForColor();

            // Wires the button that restarts this screen.
            homeReturn();

            // Wires the button that opens and closes both panels.
            categoriesVisibility();

        } else if (!haveNetworkConnection()) {
            // Opens the offline screen; finish below removes this one, so back does not return to
            // a grid that was never built.
            startActivity(new Intent(getApplicationContext(), CheckConnectionActivity.class));
            finish();
        }
    }

    private void categoriesVisibility() {
        // Toggle for both panels; the branch reads the current visibility of both, so no separate
        // open or closed flag is kept.
        main_categories_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides both only when neither is already GONE. If either one is GONE, the else
                // branch shows both, so a mixed state always ends with both visible.
                if (main_categories_layout.getVisibility() != View.GONE && main_color_layout.getVisibility() != View.GONE) {
                    main_categories_layout.setVisibility(View.GONE);
                    main_color_layout.setVisibility(View.GONE);
                    main_categories_iv.setImageResource(R.drawable.ic_categories);
                } else {
                    main_categories_layout.setVisibility(View.VISIBLE);
                    // The categories panel slides in with left_anim and the colour panel with
                    // bottom_anim, each started right after it is made visible.
                    main_categories_layout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_anim));
                    main_color_layout.setVisibility(View.VISIBLE);
                    main_color_layout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_anim));
                    // The icon now offers closing, matching the branch above that hides both and
                    // restores the categories icon.
                    main_categories_iv.setImageResource(R.drawable.ic_close);
                }

            }
        });
    }

    /**
     * Gives each category label a handler of the same shape: play the press animations, build a
     * query url for the lowercase category word at the current pageNumber, write the label into
     * the search box, clear the rows and fetch.
     */
    private void searchForCategories() {

        animal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**1. Animal*/
                animal_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                animal_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The query word is the label in lowercase. None of these words contains a space
                // or symbol, so it goes into the url without the encoding that the typed search
                // applies.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=animal";
                // The box shows the label with a capital letter; pressing search afterwards
                // lowercases it back to the same word, so it repeats this query.
                inputSearch.setText("Animal");
                // Clearing before fetchWallpaper makes its isEmpty check notify the adapter at
                // once, so the old rows leave the grid before the new page arrives.
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        architecture_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**2. Architecture*/
                architecture_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                architecture_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // Worked example: after two pages have loaded, pageNumber is 3, so this url asks
                // for page=3 of architecture.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=architecture";
                inputSearch.setText("Architecture");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });


        art_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**3. Art*/
                art_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                art_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // From here on, scrolling rewrites only the page=N part of this url, so further
                // pages stay on the art query.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=art";
                inputSearch.setText("Art");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        background_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**4. Background*/
                background_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                background_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The list is cleared but pageNumber is not reset, so the first page shown for
                // background is whichever page number the previous search had reached.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=background";
                inputSearch.setText("Background");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        beach_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**5. Beach*/
                beach_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                beach_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // per_page=80 asks for up to 80 photos, so one successful response adds at most 80
                // rows.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=beach";
                inputSearch.setText("Beach");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        car_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**6. Car*/
                car_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                car_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // Each tap replaces url outright; any page that the scroll listener wrote into the
                // previous url is dropped with it.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=car";
                inputSearch.setText("Car");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        cityscape_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**7. Cityscape*/
                cityscape_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                cityscape_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // Tapping the same label twice builds the url again with the pageNumber that the
                // first tap's response advanced, so the second tap shows the next page of
                // cityscape rather than the same one.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=cityscape";
                inputSearch.setText("Cityscape");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        dark_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**8. Dark*/
                dark_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                dark_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The response to this fetch goes through the same parser as every other search,
                // so a dark page adds rows exactly as a scroll page does.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=dark";
                inputSearch.setText("Dark");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        desert_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**9. Desert*/
                desert_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                desert_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=desert";
                inputSearch.setText("Desert");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        design_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**10. Design*/
                design_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                design_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // fetchWallpaper cancels any request tagged with this activity before adding its
                // own, so tapping design while the previous search is still loading drops that
                // earlier answer.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=design";
                inputSearch.setText("Design");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        draw_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**11. Draw*/
                draw_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                draw_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=draw";
                inputSearch.setText("Draw");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        fashion_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**12. Fashion*/
                fashion_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                fashion_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=fashion";
                inputSearch.setText("Fashion");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        film_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**13. Film*/
                film_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                film_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The label and the query word differ only in case: the box shows Film, the
                // request sends film.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=film";
                inputSearch.setText("Film");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        food_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**14. Food*/
                food_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                food_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The same shape as every other label: the url, the search box and the row list
                // change together before the fetch.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=food";
                inputSearch.setText("Food");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        forest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**15. Forest*/
                forest_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                forest_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=forest";
                inputSearch.setText("Forest");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        game_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**16. Game*/
                game_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                game_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // Like the other labels, this builds the whole url from scratch, so the query word
                // fully replaces the previous query instead of being added to it.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=game";
                inputSearch.setText("Game");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        graffiti_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**17. Graffiti*/
                graffiti_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                graffiti_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=graffiti";
                inputSearch.setText("Graffiti");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        history_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**18. History*/
                history_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                history_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=history";
                inputSearch.setText("History");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        horizon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**19. Horizon*/
                horizon_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                horizon_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // If this request fails, the list stays empty and pageNumber stays where it was,
                // because the error listener in fetchWallpaper does nothing.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=horizon";
                inputSearch.setText("Horizon");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        industry_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**20. Industry*/
                industry_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                industry_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=industry";
                inputSearch.setText("Industry");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        landscape_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**21. Landscape*/
                landscape_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                landscape_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The text in inputSearch changes only the display here; the request uses the url
                // built one line above, not the box contents.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=landscape";
                inputSearch.setText("Landscape");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        library_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**22. Library*/
                library_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                library_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=library";
                inputSearch.setText("Library");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        love_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**23. Love*/
                love_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                love_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=love";
                inputSearch.setText("Love");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        moon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**24. Moon*/
                moon_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                moon_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=moon";
                inputSearch.setText("Moon");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        mount_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**25. Mount*/
                mount_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                mount_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The query sent is the word mount exactly as written here; no other form of the
                // word is added to the query.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=mount";
                inputSearch.setText("Mount");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        music_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**26. Music*/
                music_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                music_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=music";
                inputSearch.setText("Music");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        nature_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**27. Nature*/
                nature_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                nature_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=nature";
                inputSearch.setText("Nature");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        neon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**28. Neon*/
                neon_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                neon_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=neon";
                inputSearch.setText("Neon");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        night_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**29. Night*/
                night_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                night_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=night";
                inputSearch.setText("Night");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        pattern_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**30. Pattern*/
                pattern_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                pattern_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The patterns query that the url field starts with differs from this one,
                // pattern, so they are separate searches.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=pattern";
                inputSearch.setText("Pattern");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        people_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**31. People*/
                people_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                people_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=people";
                inputSearch.setText("People");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        rain_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**32. Rain*/
                rain_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                rain_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=rain";
                inputSearch.setText("Rain");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        shape_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**33. Shape*/
                shape_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                shape_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=shape";
                inputSearch.setText("Shape");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        sky_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**34. Sky*/
                sky_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                sky_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // Three letters, no encoding needed, like every other category word.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=sky";
                inputSearch.setText("Sky");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        skull_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**35. Skull*/
                skull_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                skull_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=skull";
                inputSearch.setText("Skull");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        snow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**36. Snow*/
                snow_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                snow_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // After this tap the grid holds only snow photos; the rows of the previous search
                // were removed by the clear below.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=snow";
                inputSearch.setText("Snow");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        space_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**37. Space*/
                space_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                space_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=space";
                inputSearch.setText("Space");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        sport_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**38. Sport*/
                sport_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                sport_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=sport";
                inputSearch.setText("Sport");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        street_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**39. Street*/
                street_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                street_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=street";
                inputSearch.setText("Street");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        sunset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**40. Sunset*/
                sunset_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                sunset_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=sunset";
                inputSearch.setText("Sunset");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        technology_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**41. Technology*/
                technology_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                technology_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // Up to 80 technology rows arrive per page; reaching the last of them by dragging
                // asks for the next page number of the same query.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=technology";
                inputSearch.setText("Technology");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        traffic_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**42. Traffic*/
                traffic_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                traffic_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=traffic";
                inputSearch.setText("Traffic");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        travel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**43. Travel*/
                travel_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                travel_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=travel";
                inputSearch.setText("Travel");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        underwater_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**44. Underwater*/
                underwater_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                underwater_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=underwater";
                inputSearch.setText("Underwater");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        word_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**45. Word*/
                word_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                word_tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The last of the 45 labels; each label has its own listener object, and all of
                // them write the same shared url field.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=word";
                inputSearch.setText("Word");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

    }

    /**
     * Gives each colour swatch the same handler shape as the category labels, with a colour word
     * as the query: press animations, a new url at the current pageNumber, the colour name in the
     * search box, a cleared list and a fetch.
     */
    private void searchForColor() {
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // The first swatch, color, searches for white.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=white";
                inputSearch.setText("White");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color1 searches for grey, and the box shows Grey.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=grey";
                inputSearch.setText("Grey");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color2 searches for red; like the other swatches it keeps the current pageNumber
                // in the new url.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=red";
                inputSearch.setText("Red");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color3 searches for brown.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=brown";
                inputSearch.setText("Brown");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color4.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color4.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color4 searches for orange.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=orange";
                inputSearch.setText("Orange");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color5.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color5.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color5 searches for yellow.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=yellow";
                inputSearch.setText("Yellow");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color6.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color6.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color6 searches for green.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=green";
                inputSearch.setText("Green");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color7.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color7.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color7 searches for turquoise, the longest colour word; it still needs no url
                // encoding.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=turquoise";
                inputSearch.setText("Turquoise");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color8.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color8.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color8 searches for pink.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=pink";
                inputSearch.setText("Pink");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color9.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color9.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color9 searches for purple.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=purple";
                inputSearch.setText("Purple");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });

        color10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                color10.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                color10.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // color10, the last swatch, searches for blue.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=blue";
                inputSearch.setText("Blue");
                wallpaperModelList.clear();
                fetchWallpaper();
            }
        });
    }

    /**
     * Wires the home button to start a new instance of this activity and finish the current one.
     * The new instance begins with pageNumber 1, the patterns url and an empty list; finishing the
     * current one runs its onDestroy, which stops its request queue.
     */
    private void homeReturn() {
        main_home_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_home_return_iv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                main_home_return_iv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));
                // A new instance rather than a reset of the fields, so the home view is rebuilt
                // through onCreate and checkConnection.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Queues one GET for the current url and, when it answers, appends its photos to the shared
     * list. It neither clears the list nor changes url; callers do the clearing, and the scroll
     * path depends on the append. Only a response that parses all the way through advances
     * pageNumber.
     */
    public void fetchWallpaper() {

        // A new search clears the list just before it calls this. The adapter is told now, so it
        // binds no rows that are gone while the request is on its way. A fetch from the scroll
        // callback keeps the rows.
        if (wallpaperModelList.isEmpty()) {
            wallpaperAdapter.notifyDataSetChanged();
        }

        // Volley delivers both listeners on the main thread, so the list and the adapter are
        // changed on the UI thread.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The body must be a JSON object with a photos array; anything else throws
                    // JSONException, and the empty catch below drops that response without
                    // changing pageNumber.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("photos");
                    int length = jsonArray.length();
                    // Each photo needs an integer id and a src object holding original and medium
                    // strings. A photo that lacks any of them throws and ends the loop; the photos
                    // added before it stay in the list, but the notify and the page increment
                    // below are skipped.
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id = jsonObject.getInt("id");

                        JSONObject object = jsonObject.getJSONObject("src");
                        String originalUrl = object.getString("original");
                        String mediumUrl = object.getString("medium");

                        // The model keeps the id with both image links; the adapter draws its rows
                        // from these models.
                        WallpaperModel model = new WallpaperModel(id, originalUrl, mediumUrl);
                        wallpaperModelList.add(model);
                    }
                    // One notify for the whole page instead of one per added row.
                    wallpaperAdapter.notifyDataSetChanged();
                    // Example: the page-1 response parses, pageNumber becomes 2, and the next
                    // scroll fetch writes page=2 into url.
                    pageNumber++;
                    // Wrap-around: after the page-74 response pageNumber becomes 75 and is set
                    // back to 1, so the next scroll asks for page=1 again.
                    if (pageNumber == 75) {
                        pageNumber = 1;
                    }
                } catch (JSONException e) {
                }

            }
        }, new Response.ErrorListener() {
            // A failed request changes nothing: the list, the adapter and pageNumber stay as they
            // were, and the next drag to the bottom asks for the same page again.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", "YOUR_PEXELS_API_KEY");
                return map;
            }
        };

        // A new fetch cancels the search still on its way, so a late answer to an earlier search
        // is dropped instead of being appended.
        requestQueue.cancelAll(this);
        // Tagged with the activity itself, the same object that cancelAll above matches.
        request.setTag(this);
        requestQueue.add(request);
    }

    /**
     * Wires the search button: it reads the box, lowercases and url-encodes the text into a new
     * query at the current pageNumber, clears the rows and fetches.
     */
    private void searchWallpaper() {
        search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                search_iv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_up_anim));
                search_iv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_down_anim));

                // Lowercasing means typing Sunset sends the same query word, sunset, as the Sunset
                // label.
                String category = inputSearch.getText().toString().toLowerCase();
                // Uri.encode escapes characters that are not url-safe, so night sky becomes
                // night%20sky, and a typed & or = stays inside the query value instead of starting
                // a new parameter. An empty box gives query= with nothing after it.
                url = "https://api.pexels.com/v1/search/?page=" + pageNumber + "&per_page=80&query=" + Uri.encode(category);
                // Cleared before the fetch so that fetchWallpaper's empty check notifies the
                // adapter and the old rows disappear at once.
                wallpaperModelList.clear();
                fetchWallpaper();

            }
        });
    }

    /**
     * Returns true if at least one network whose type name is WIFI or MOBILE, in any letter case,
     * reports itself connected. Networks of any other type name are not counted, so a device
     * online only through them gets false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getAllNetworkInfo lists every network the device knows, connected or not, so the loop
        // checks the type name and the connected state of each one.
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo nf : networkInfos) {
            if (nf.getTypeName().equalsIgnoreCase("WIFI"))
                if (nf.isConnected())
                    haveConnectedWifi = true;
            if (nf.getTypeName().equalsIgnoreCase("MOBILE"))
                if (nf.isConnected())
                    haveConnectedMobile = true;
        }
        // Either kind is enough; the two flags are kept apart only so each type name is tested on
        // its own.
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Runs when the screen comes back after being stopped. Rechecking here sends the user to the
     * offline screen if the connection was lost in the meantime; otherwise checkConnection builds
     * a new list and adapter and fetches the current url into them.
     */
    @Override
    protected void onRestart() {
        checkConnection();
        super.onRestart();
    }

    /**
     * Finishes this instance before the default back handling runs, so pressing back always ends
     * this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Reapplies the full-screen flags each time the screen comes to the front, because the system
     * clears them when the bars are revealed or after another screen has been shown.
     */
    @Override
    protected void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onResume();
    }

    /**
     * Stops the queue before the activity is torn down, so queued search and image requests are no
     * longer dispatched to this screen's list and adapter.
     */
    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }


}
