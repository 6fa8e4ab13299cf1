/*
 * Seeds the backend account with two follows, a podcast (1301) and a publication (401), then signs
 * in and opens the Saved tab's second page, the Following list. Bulk edit must show each row's
 * selection overlay. Selecting the podcast's row and firing Delete from the action mode's menu
 * must remove only the podcast follow on the backend, and after the list refreshes the magazine's
 * row stays with its overlay gone. Rows are located by their visible text, and the list is
 * measured and laid out again inside each wait so its rows are bound before they are searched.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.library.LibraryFollowingFragment;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A user who follows a podcast and a magazine opens the Saved tab's Following page and picks "Bulk edit":
 * every row shows its selection overlay; the podcast's row is selected and the action mode's Delete unfollows only the
 * podcast on the server, and the mode's end hides the overlays.
 */
@RunWith(AppHostRunner.class)
public class BulkEditOnSavedsFollowingUnfollowsOnlyTheSelectedRowTest {

    @Test
    public void theSelectedRowIsUnfollowedAndTheOtherKept() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // Follows are keyed by type and then by id, with the follow time in seconds as the
            // value; they are seeded before sign-in so the Following page loads them.
            follows(backend).computeIfAbsent("podcast", k -> new HashMap<>()).put(1301, System.currentTimeMillis() / 1000);
            follows(backend).computeIfAbsent("publication_user", k -> new HashMap<>()).put(401, System.currentTimeMillis() / 1000);
            MainMenuActivity main = signInFromTheAppIntro();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            idleUntil(() -> main.getTabLayout().getTabCount() > 1);
            // Tab index 1 is the Following page; the wait above ensures that tab exists before it
            // is clicked.
            main.getTabLayout().getTabAt(1).view.performClick();
            RecyclerView list = followingList(main);
            idleUntil(() -> laidOut(list) && hasText(list, "Night Shift Science") && hasText(list, "Harbor Monthly"));

            // Bulk edit is triggered through the activity's options menu; the wait then holds
            // until both rows show their overlay.
            shadowOf(main).clickMenuItem(R.id.bulk_edit);
            idleUntil(() -> laidOut(list) && overlay(list, "Night Shift Science").getVisibility() == View.VISIBLE
                    && overlay(list, "Harbor Monthly").getVisibility() == View.VISIBLE);
            overlay(list, "Night Shift Science").performClick();

            // Delete sits in the action mode bar's menu rather than the options menu, so that menu
            // view is found by walking the window's view tree.
            ActionMenuView modeMenu = find(main.getWindow().getDecorView(), ActionMenuView.class);
            modeMenu.getMenu().performIdentifierAction(R.id.delete, 0);
            // Waits until the backend no longer holds podcast 1301; the next assertion then checks
            // 401 is the only publication follow left.
            idleUntil(() -> !follows(backend).getOrDefault("podcast", Collections.emptyMap()).containsKey(1301));
            assertEquals(Collections.singleton(401), follows(backend).get("publication_user").keySet());
            // Ending the mode must hide the remaining row's overlay entirely (GONE), while the
            // unfollowed row disappears from the list.
            idleUntil(() -> laidOut(list) && !hasText(list, "Night Shift Science") && hasText(list, "Harbor Monthly")
                    && overlay(list, "Harbor Monthly").getVisibility() == View.GONE);
        }
    }

    private static Map<String, Map<Integer, Long>> follows(BackendStandIn backend) {
        return backend.account(BackendStandIn.DEMO_EMAIL).getFollows();
    }

    /**
     * The overlay is looked up inside the row view that contains the matched text, so each row's
     * own overlay is returned.
     */
    private static View overlay(RecyclerView list, String text) {
        return list.findContainingItemView(findText(list, text)).findViewById(R.id.listItemSelectionOverlay);
    }

    /** The first view of the type under root (the action mode bar's menu). */
    private static <T extends View> T find(View root, Class<T> type) {
        // Only shown views match, so a hidden view of the same type elsewhere in the window is
        // skipped; the search is depth-first, children in index order.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView followingList(MainMenuActivity main) throws InterruptedException {
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            // The Following fragment is a child of the pager, and only one whose view exists has a
            // list; if several match, the last one found is kept.
            for (Fragment f : ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments()) {
                if (f instanceof LibraryFollowingFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.moduleList);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    private static boolean laidOut(RecyclerView list) {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create and bind rows for
        // its items before they are searched; it always returns true so it can lead each wait's
        // condition.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}
