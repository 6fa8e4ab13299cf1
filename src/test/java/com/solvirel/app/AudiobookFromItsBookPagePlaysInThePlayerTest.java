package com.solvirel.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.media3.session.MediaSessionService;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.controller.audioplayer.AudioPlaybackService;
import com.solvirel.presentation.audio.player.AudioPlayerFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;
import unnamed.UserManager2;

/**
 * Issue 10: a subscriber opens an audiobook from its book page: "Listen now" opens the audio player on the title,
 * which the playback service's Media3 player takes (the stand-in streams it); the screen's play and pause reach that
 * player, and its state comes back to the control.
 */
@RunWith(AppHostRunner.class)
public class AudiobookFromItsBookPagePlaysInThePlayerTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void listenNowOnAnAudiobooksPageOpensThePlayerWhosePlayAndPauseReachThePlaybackService() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            BookPageActivity page = aSubscribersAudiobookPage(backend);
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();

            framesUntil(() -> player(page) != null && find(player(page).getView(), TITLE, false) != null);
            String play = page.getString(R.string.audio_notification_play_action);
            String pause = page.getString(R.string.audio_notification_pause_action);
            // "Listen now" plays the title once the player has it: the control offers pause.
            framesUntil(() -> find(player(page).getView(), pause, true) != null);

            click(find(player(page).getView(), pause, true));
            framesUntil(() -> find(player(page).getView(), play, true) != null);

            click(find(player(page).getView(), play, true));
            framesUntil(() -> find(player(page).getView(), pause, true) != null);
        }
    }

    @Test
    public void thePlayersBackButtonReturnsToTheBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            BookPageActivity page = aSubscribersAudiobookPage(backend);
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            framesUntil(() -> player(page) != null && find(player(page).getView(), TITLE, false) != null);

            click(find(player(page).getView(), page.getString(R.string.back), true));
            framesUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof BookPageFragment);
            assertFalse(page.isFinishing());
        }
    }

    /** The main menu under the book page that aSubscribersAudiobookPage opened last. */
    static ActivityController<MainMenuActivity> mainMenu;

    /** A subscriber signs in from the app intro and opens the audiobook's link: its page, with "Listen now". */
    static BookPageActivity aSubscribersAudiobookPage(BackendStandIn backend) throws Exception {
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        AppSteps.installABrowser();
        AppIntroActivity appIntro = AppSteps.startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        AppSteps.signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        AppSteps.idleUntil(account::isFinishing);
        AppSteps.idleUntil(UserManager2.instance::isSubscriber);

        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1201/the-lighthouse-keepers-almanac-audiobook"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        mainMenu = Robolectric.buildActivity(MainMenuActivity.class, AppSteps.nextStarted(MainMenuActivity.class.getName())).setup();
        Intent book = AppSteps.nextStarted(BookPageActivity.class.getName());
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
        Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
        AppSteps.idleUntil(() -> page.getString(R.string.listen_now).contentEquals(primary.getText()));
        return page;
    }

    /**
     * The device's system hosts the app's playback service while the test runs: a controller that binds it (the player
     * screen's, through its session token) gets the service's binder. Closing stops it (its media session goes).
     */
    static AutoCloseable hostThePlaybackService() {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return service::destroy;
    }

    /** The audio player shown in the book page's content, or null. */
    static Fragment player(BookPageActivity page) {
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.main_content);
        return shown instanceof AudioPlayerFragment && shown.getView() != null ? shown : null;
    }

    /** Runs the main looper a frame at a time (Compose draws on frames) until done holds. */
    static void framesUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue("Timed out", done.getAsBoolean());
    }

    /**
     * The node of the Compose screen under view that shows text (as its text or its description), or with clickable
     * the node one taps for it (the node itself or the nearest one above it that takes clicks); null when none.
     */
    static SemanticsNode find(View view, String text, boolean clickable) {
        ViewRootForTest root = composeRoot(view);
        return root == null ? null : find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, clickable, null);
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean clickable, SemanticsNode tappable) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            tappable = node;
        }
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        boolean shows = (texts != null && texts.stream().anyMatch(t -> text.equals(t.getText())))
                || (descriptions != null && descriptions.contains(text));
        if (shows) {
            return clickable ? tappable : node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, clickable, tappable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the node: its click action, as a tap on it runs. */
    @SuppressWarnings("unchecked")
    static void click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        onClick.getAction().invoke();
    }
}
