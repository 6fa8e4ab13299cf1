/*
 * Starts the app at its intro on a fresh backend and checks the intro pager. The pager must hold
 * exactly three pages. After the pager switches to each page and the main looper is drained, that
 * page's fragment must show the matching header string in its carousel title. Each page fragment
 * is found by the tag "android:switcher:" plus the pager id and the slide index, so a pager
 * adapter that tagged its fragments another way would leave page null.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The app intro's carousel on a first launch: its pager holds three slides, and each one shown in turn carries its
 * own header.
 */
@RunWith(AppHostRunner.class)
public class TheAppIntroShowsItsThreeSlidesInTurnTest {

    @Test
    public void eachSlideShowsItsOwnHeader() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            AppIntroActivity appIntro = startAtTheAppIntro();
            ViewPager pager = appIntro.findViewById(R.id.pager);
            assertEquals(3, pager.getAdapter().getCount());
            // The array is indexed by slide position, so slide 0 expects header_1, slide 1
            // header_2 and slide 2 header_3.
            int[] headers = {R.string.app_intro_screen_header_1, R.string.app_intro_screen_header_2, R.string.app_intro_screen_header_3};
            for (int slide = 0; slide < 3; slide++) {
                // Passing false turns off smooth scrolling, so the page change is immediate rather
                // than animated.
                pager.setCurrentItem(slide, false);
                // Draining the main looper lets the pager attach the new page's fragment and
                // create its view before the tag lookup.
                shadowOf(Looper.getMainLooper()).idle();
                Fragment page = appIntro.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + slide);
                TextView title = page.requireView().findViewById(R.id.carouselTitle);
                assertEquals(appIntro.getString(headers[slide]), title.getText().toString());
            }
        }
    }
}
