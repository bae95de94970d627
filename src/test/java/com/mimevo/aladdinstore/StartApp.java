/*
 * Runs the app start as a single Robolectric test that prints instead of asserting. It starts the
 * store server, sets up Picasso's content provider, runs SplashScreen for 2400 ms and builds the
 * MainActivity it started. Then it polls until the home lists and the slider have adapters.
 * Finally it prints the slider items, read from the adapter's private dataList field, and the
 * visible texts of the section and category lists.
 */
package com.mimevo.aladdinstore;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.activities.SplashScreen;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import storeserver.StoreServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does (README): the store server, SplashScreen, then the MainActivity it
 * asks for, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StoreServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2400 ms covers the splash delay, which StartAndHomeTest places above 2000 ms and at most
        // 2400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View home = main.findViewById(R.id.main_fragment);
        RecyclerView sections = home.findViewById(R.id.homeRecyclerView);
        RecyclerView categories = home.findViewById(R.id.productRecyclerView);
        ViewPager slider = home.findViewById(R.id.imagesViewPager);
        // Waits up to 200 rounds of 50 ms, about ten seconds of real time, idling the main looper
        // each round so posted work runs. If an adapter never arrives, the loop simply ends and a
        // getAdapter call below gives null.
        for (int i = 0; i < 200 && (sections.getAdapter() == null || categories.getAdapter() == null
                || slider.getAdapter() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== Slider ==");
        // Read by reflection. If the adapter class has no field named dataList, getDeclaredField
        // throws NoSuchFieldException.
        Field items = slider.getAdapter().getClass().getDeclaredField("dataList");
        items.setAccessible(true);
        for (Object item : (List<?>) items.get(slider.getAdapter())) {
            MainCatigoryModel.Item slide = (MainCatigoryModel.Item) item;
            System.out.println(slide.getName() + "  " + slide.getPrice());
        }
        System.out.println("== Sections ==");
        printTexts(sections, "");
        System.out.println("== Categories ==");
        printTexts(categories, "");
    }

    /**
     * Only a TextView's own visibility is checked, so text inside a hidden group is still printed.
     * Buttons and edit fields are TextViews too. The indent grows by two spaces inside each
     * RecyclerView.
     */
    private static void printTexts(View view, String indent) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
            }
        }
    }
}
