/*
 * Checks that a curated-list site link leads from the main menu to ModulesActivity showing that
 * list. CancelSubscriptionFlow.toCollectionDestination turns the link into a destination. The
 * navigator's suspend navigate call runs as a coroutine on the main dispatcher, and the activity
 * it starts is built from the recorded intent. The test then polls the screen's texts and checks
 * the backend's request log for the modules call. A second test checks that a link with no id
 * gives no destination.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solvirel.app.discover_modules.ModulesActivity;
import com.solvirel.domain.entities.NavigationDestinations;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.AppContainer;
import unnamed.CancelSubscriptionFlow;
import unnamed.Navigator;

/**
 * A curated (editorial) list's site link, as the app parses it, opens that list's screen from the main menu: the
 * screen asks the server for the list's modules and shows the list, its description and its first title with the
 * editors' note.
 */
@RunWith(AppHostRunner.class)
public class CuratedListLinkShowsTheListsTitlesTest {

    @Test
    public void aCuratedListLinkOpensTheListShowingItsTitles() throws InterruptedException {
        // The backend is closed when the test ends, even if an assertion fails.
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = skipTheIntroToTheMainMenu().get();
            NavigationDestinations.Collection link = CancelSubscriptionFlow.toCollectionDestination(
                    URI.create("https://www.media-site.example/curated-lists/601/stories-by-the-sea"), "web");
            Navigator navigator = (Navigator) AppContainer.component.navigatorProvider.get();
            // navigate is a Kotlin suspend function, so Java calls it from a lambda that passes on
            // the coroutine's continuation; on the main dispatcher it only runs when the main
            // looper is drained.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> navigator.navigate(link, (kotlin.coroutines.Continuation) c));
            // Without this drain the coroutine never runs and no started activity is recorded.
            shadowOf(Looper.getMainLooper()).idle();
            Intent list = shadowOf(main).getNextStartedActivity();
            assertNotNull("the link opened nothing", list);
            assertEquals(ModulesActivity.class.getName(), list.getComponent().getClassName());

            ModulesActivity modules = Robolectric.buildActivity(ModulesActivity.class, list).setup().get();
            List<String> texts = new ArrayList<>();
            // The modules load asynchronously, so the view tree is walked again on each poll.
            AppSteps.idleUntil(() -> {
                // Cleared on each pass so that texts from an earlier pass can't satisfy the check.
                texts.clear();
                HomeShowsCatalogueCarouselsTest.collect(modules.getWindow().getDecorView(), texts);
                return texts.contains("The Lighthouse Keeper's Almanac");
            });
            assertTrue(texts.toString(), texts.contains("Stories by the Sea"));
            assertTrue(texts.toString(), texts.contains("A keeper's year, storm by storm."));
            assertTrue(texts.toString(), texts.contains("The Lighthouse Keeper's Almanac"));
            assertTrue(texts.toString(), texts.contains("Lighthouses, tides and the people of the coast, picked by our editors."));
            // Request lines read as method then path and query; collection_id=601 matches the id
            // in the link's path.
            assertTrue(backend.requests().toString(), backend.requests().stream()
                    .anyMatch(r -> r.startsWith("GET /api/v2/collections/modules?") && r.contains("collection_id=601")));
        }
    }

    @Test
    public void aListLinkWithoutAnIdGivesNoListToOpen() {
        // The path ends before any id, so toCollectionDestination returns null instead of a
        // destination.
        assertNull(CancelSubscriptionFlow.toCollectionDestination(URI.create("https://www.media-site.example/curated-lists/"), "web"));
    }
}
