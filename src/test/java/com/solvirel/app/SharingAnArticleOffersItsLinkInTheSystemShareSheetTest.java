package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvirel.api.ApiClient;
import com.solvirel.app.articles.ArticleReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * In-app sharing: the article reader's share item hands the system's share sheet (the chooser) a send of
 * the article's title and its link on the app's web site, under the article's share title; the app the user picks
 * there is reported back to the app (its share receiver tells its screens an item was shared).
 */
@RunWith(AppHostRunner.class)
public class SharingAnArticleOffersItsLinkInTheSystemShareSheetTest {

    @Test
    public void theReadersShareItemOpensTheShareSheetWithTheArticlesTitleAndLink() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media-site.example/article/1411/the-last-ferry-captain"));
            Robolectric.buildActivity(SplashActivity.class, view).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            ArticleReaderActivity reader = Robolectric.buildActivity(ArticleReaderActivity.class,
                    nextStarted(ArticleReaderActivity.class.getName())).setup().get();

            shadowOf(reader).clickMenuItem(R.id.menu_item_share);
            Intent chooser = nextStarted(Intent.ACTION_CHOOSER);
            assertEquals(reader.getString(R.string.select_app_to_share_article), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            String link = ApiClient.getHttpScheme() + "://" + ApiClient.getHttpAuthority().replace("api", "www") + "/article/1411";
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("The Last Ferry Captain") && text.contains(link));
            assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_SUBJECT).contains("The Last Ferry Captain"));

            // The user picks an app on the sheet: Android tells the app's receiver, which tells the app's screens.
            boolean[] told = new boolean[1];
            LocalBroadcastManager.getInstance(reader).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    told[0] = true;
                }
            }, new IntentFilter("com.solvirel.app.share.ITEM_SHARED"));
            // (the sheet's callback: a chooser result's on Android 15 with that feature on, else the chosen component's)
            IntentSender picked = chooser.hasExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)
                    ? chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)
                    : chooser.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER);
            picked.sendIntent(reader, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                    new ComponentName("org.example.mail", "org.example.mail.ComposeActivity")), null, null);
            idleUntil(() -> told[0]);
        }
    }
}
