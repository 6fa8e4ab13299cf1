package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.standin.backend.BackendStandIn;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A single word selected in the reader (the page reports the selection through the bridge) is looked up
 * in the offline dictionary: without it the reader offers its download, which the system download manager fetches
 * from the address the server gives (the test plays that service); then the word's definition is shown.
 */
@RunWith(AppHostRunner.class)
public class SelectingAWordInTheReaderShowsItsDefinitionTest {

    @Test
    public void aSelectedWordShowsItsDefinitionOnceTheDictionaryIsDownloaded() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            ShadowStatFs.registerStats("/", 100_000, 50_000, 50_000); // the device has room for it
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            WebView viewer = reader.findViewById(R.id.webView);
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
            View screen = reader.getWindow().getDecorView();

            fromThePage(() -> bridge.updateSelectionUi("lighthouse", 10f, 100f, 60f, 120f, true));
            String download = reader.getString(R.string.reader_download_action);
            idleUntil(() -> hasText(screen, download));
            findText(screen, download).performClick();

            DownloadManager system = (DownloadManager) reader.getSystemService(Context.DOWNLOAD_SERVICE);
            idleUntil(() -> shadowOf(system).getRequestCount() == 1);
            DownloadManager.Request request = shadowOf(system).getRequest(0);
            try (Response file = AppSteps.request("GET", shadowOf(request).getUri().toString(), null)) {
                Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), file.body().bytes());
            }

            fromThePage(() -> bridge.updateSelectionUi("lighthouse", 10f, 100f, 60f, 120f, true));
            idleUntil(() -> hasText(screen,
                    "A tower with a bright light at the top, built on or near the coast to guide ships at sea."));
        }
    }

    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }
}
