/*
 * Follows the Account tab's FAQs and support row into the help centre and checks the URL its
 * knowledge-base web view loads. The menu is paused and stopped before the help centre is built,
 * as it would be when covered. The test then waits in stages: first for the fragment in the frame,
 * then for its view, its web view and a loaded URL. The shadow WebView records the last URL it
 * loaded, and that URL is compared in full, including the language part.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.HelpCenterActivity;
import com.solvirel.app.account.ZendeskWebViewFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Account tab's FAQs and support opens the help centre; its knowledge base opens the help centre's web page
 * (ZendeskWebViewFragment), whose web view loads the help centre in the device's language.
 */
@RunWith(AppHostRunner.class)
public class TheHelpCentresKnowledgeBaseLoadsItsPageTest {

    @Test
    public void theKnowledgeBaseLoadsTheHelpCentreInTheDevicesLanguage() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ActivityController<MainMenuActivity> menu = openTheAccountTab();
            MainMenuActivity main = menu.get();
            // The row helper scrolls the account list itself, because the FAQs row may sit below
            // the first screenful.
            row(accountPageList(main), main.getString(R.string.settings_faqs_and_support)).performClick();
            Intent help = nextStarted(HelpCenterActivity.class.getName());
            // The main menu goes to the background in the usual order before the help centre it
            // launched is brought up.
            menu.pause().stop();
            HelpCenterActivity helpCentre = Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get();

            helpCentre.findViewById(R.id.knowledgeBase).performClick();
            // The fragment is swapped in after the click's own main-thread work, so an immediate
            // lookup could still find the previous one.
            idleUntil(() -> helpCentre.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ZendeskWebViewFragment);
            Fragment page = helpCentre.getSupportFragmentManager().findFragmentById(R.id.frame);
            // Each part of this condition may still be null on a given frame, so all three are
            // checked together.
            framesUntil(() -> page.getView() != null && webView(page.getView()) != null
                    && shadowOf(webView(page.getView())).getLastLoadedUrl() != null);
            assertEquals("https://support.app.example/hc/en-us/categories/201388246-readerapp",
                    shadowOf(webView(page.getView())).getLastLoadedUrl());
        }
    }

    /** The account page's row showing text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        // A RecyclerView binds only rows that fit on screen, so each position is scrolled to in
        // turn before its views are searched.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Measure and layout at a fixed 1080 by 1920 size make the list bind the rows around
            // the new scroll position.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View found = findText(list, text);
            if (found != null) {
                // The text view found sits inside the row, so this climbs to the list's direct
                // child, the view that takes the click.
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        // A missing row fails the test with the text it was looking for.
        throw new AssertionError("No row " + text);
    }

    /**
     * Searches depth first in child order and returns the first WebView, or null when the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
