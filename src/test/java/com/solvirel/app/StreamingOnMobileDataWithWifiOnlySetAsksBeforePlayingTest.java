package com.solvirel.app;

import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNetworkInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.AccountRepository;
import unnamed.AppContainer;

/**
 * The audio dialogs: a listener who streams on Wi-Fi only taps "Listen now" on mobile data: the player's
 * start plays nothing and asks in the Wi-Fi streaming alert (the full stream's token is not asked for); choosing mobile
 * data there lifts the Wi-Fi-only setting.
 */
@RunWith(AppHostRunner.class)
public class StreamingOnMobileDataWithWifiOnlySetAsksBeforePlayingTest {

    @Test
    public void listenNowOnMobileDataOpensTheWifiStreamingAlertWhoseUseMobileDataLiftsWifiOnly() throws Exception {
        // Try-with-resources closes the playback service before the backend.
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            repository().setAudioStreamOnWifiOnly(true);
            // Arguments: detailed state CONNECTED, type mobile, subtype 0, available true, state
            // CONNECTED.
            shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                            true, NetworkInfo.State.CONNECTED));
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();

            // alert() is called afresh on each poll, and getDialog() stays null until the fragment
            // has built its dialog.
            idleUntil(() -> alert(page) != null && alert(page).getDialog() != null);
            Button useMobileData = alert(page).getDialog().findViewById(R.id.positiveButton);
            assertEquals(page.getString(R.string.audio_wifi_trouble_use_cellular), useMobileData.getText().toString());
            assertTrue(backend.requests().stream().noneMatch(request -> request.contains("audiobooks/token")));

            useMobileData.performClick();
            // Polled until the flag's first value reads false.
            idleUntil(() -> !streamsOnWifiOnly());
        }
    }

    private static DialogFragment alert(BookPageActivity page) {
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AudioWifiStreamingAlertModal");
    }

    private static AccountRepository repository() {
        return (AccountRepository) AppContainer.component.repositoryProvider.get();
    }

    /** The streaming setting the player's start reads (the repository's flag). */
    private static boolean streamsOnWifiOnly() {
        try {
            // runBlocking blocks the test thread until first() yields the flow's first value,
            // which is cast to Boolean.
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(repository().getWifiOnlyStreamingFlag(), continuation));
        } catch (InterruptedException e) {
            // The checked exception becomes an AssertionError, so the polling lambda can call this
            // without declaring it.
            throw new AssertionError(e);
        }
    }
}
