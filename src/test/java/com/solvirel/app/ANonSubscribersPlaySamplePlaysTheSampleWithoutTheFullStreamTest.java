package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The preview limit: a signed-in non-subscriber's audiobook page offers "Play sample"; it plays the title's
 * sample (the device's media player gets the document's sample address) until it ends, the button says so meanwhile,
 * and the full stream's token is never asked for.
 */
@RunWith(AppHostRunner.class)
public class ANonSubscribersPlaySamplePlaysTheSampleWithoutTheFullStreamTest {

    @Test
    public void playSampleOnAnAudiobooksPagePlaysItsSampleToItsEnd() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The device's media player: every source it is given lasts a second.
            List<DataSource> played = Collections.synchronizedList(new ArrayList<>());
            ShadowMediaPlayer.setMediaInfoProvider(source -> {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            });
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, false);
            AppSteps.installABrowser();
            AppIntroActivity appIntro = AppSteps.startAtTheAppIntro();
            appIntro.findViewById(R.id.loginButton).performClick();
            ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
            AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
            AppSteps.signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
            idleUntil(account::isFinishing);
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/book/1201/the-lighthouse-keepers-almanac-audiobook"))).setup();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup().get();
            // The button the page shows: once the document's details have loaded, the page binds its header row
            // anew in a new row (the list's change of that row), and the row found before leaves the list.
            Supplier<Button> sample = () -> page.findViewById(R.id.bookPageSecondaryCTA);
            idleUntil(() -> page.getString(R.string.play_sample).contentEquals(sample.get().getText()));

            sample.get().performClick();
            idleUntil(() -> page.getString(R.string.playing).contentEquals(sample.get().getText()) && !played.isEmpty());
            assertEquals(Collections.singletonList(DataSource.toDataSource(backend.fileUrl(1201))), played);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleUntil(() -> page.getString(R.string.play_sample).contentEquals(sample.get().getText()));
            assertTrue(backend.requests().stream().noneMatch(request -> request.contains("audiobooks/token")));
        }
    }
}
