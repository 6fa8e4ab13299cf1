package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.audio.player.screen.PlayerSettingsScreenFragment;
import com.solvirel.standin.backend.BackendStandIn;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AccountRepository;
import unnamed.AppContainer;

/**
 * The Account tab's audio player settings row opens the player settings; autoplay, on until the user says otherwise,
 * switched off there is stored where the app reads it (CaseToViewAutoplaySetting, the repository's autoplay setting)
 * and shows switched off when the settings are opened again.
 */
@RunWith(AppHostRunner.class)
public class AutoplaySwitchedOffInTheAudioPlayerSettingsIsStoredTest {

    @Test
    public void autoplaySwitchedOffIsStoredAndShownNextTime() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheAccountTab().get();
            Application app = ApplicationProvider.getApplicationContext();
            while (shadowOf(app).getNextStartedActivity() != null) { }
            String autoplay = main.getString(R.string.audio_autoplay_settings_title);

            openThePlayerSettings(main, autoplay);
            framesUntil(() -> ToggleableState.On == state(theSwitch(settings(main).getView(), autoplay)));
            click(theSwitch(settings(main).getView(), autoplay));
            framesUntil(() -> ToggleableState.Off == state(theSwitch(settings(main).getView(), autoplay)));
            framesUntil(() -> !autoplayStored());

            // Back to the Account tab, and the settings opened again (a new screen with its own view model).
            Fragment first = settings(main);
            main.getOnBackPressedDispatcher().onBackPressed();
            framesUntil(() -> settings(main) == null);
            openThePlayerSettings(main, autoplay);
            assertNotSame(first, settings(main));
            // Its switch follows the stored setting once the screen has read it (the screen starts with it off, so a
            // second's frames first: a setting left on would have switched it on by then).
            long read = System.currentTimeMillis() + 1000;
            framesUntil(() -> System.currentTimeMillis() > read);
            assertEquals(ToggleableState.Off, state(theSwitch(settings(main).getView(), autoplay)));
        }
    }

    /** Whether the stored autoplay setting (the repository's, which CaseToViewAutoplaySetting reads) is on. */
    private static boolean autoplayStored() {
        try {
            AccountRepository repository = (AccountRepository) AppContainer.component.repositoryProvider.get();
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(repository.observeAutoplaySetting(), continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the audio player settings row and returns the switch beside [label] once the settings show it. */
    private static SemanticsNode openThePlayerSettings(MainMenuActivity main, String label) throws InterruptedException {
        listRow(accountPageList(main), main.getString(R.string.audio_player_settings)).performClick();
        framesUntil(() -> settings(main) != null && theSwitch(settings(main).getView(), label) != null);
        return theSwitch(settings(main).getView(), label);
    }

    /** The switch shown after [label] on the Compose screen, or null. */
    private static SemanticsNode theSwitch(View view, String label) {
        SemanticsNode text = view == null ? null : find(view, label, false);
        if (text == null || text.getParent() == null) {
            return null;
        }
        boolean after = false;
        for (SemanticsNode sibling : text.getParent().getChildren()) {
            if (after && state(sibling) != null) {
                return sibling;
            }
            after |= sibling.getId() == text.getId();
        }
        return null;
    }

    private static ToggleableState state(SemanticsNode node) {
        return node == null ? null : node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null);
    }

    private static Fragment settings(MainMenuActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayerSettingsScreenFragment && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
