/*
 * Asks the reader's web view client for every bundled font, as the viewer page would, and checks
 * that each one comes back with content. Each font's file name loses its leading "mpub" and is
 * turned into a content-server URL for document 1001. That URL goes into a minimal GET request,
 * which is passed straight to shouldInterceptRequest. The response must be non-null, have a data
 * stream, and yield at least one byte.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubFont;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.Map;

import unnamed.ContentServer;

/**
 * Each font the reader's display options offer (the viewer's bundled fonts) is served to the viewer's page
 * by the reader's content server when the page asks for it.
 */
@RunWith(AppHostRunner.class)
public class TheReadersFontsAreServedToTheViewerPageTest {

    @Test
    public void thePagesRequestForEachFontIsAnsweredWithTheFont() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The demo account is made a subscriber before the reader opens, as in the other
            // reader tests here.
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            WebView viewer = reader.findViewById(R.id.webView);
            // The loop covers every value of the enum. If the enum were empty, the loop would run
            // zero times and the test would pass without checking anything.
            for (EpubFont font : EpubFont.values()) {
                // The font's file, as the page asks for it beside itself ("mpub/fonts/local/x.ttf" -> "/fonts/local/x.ttf").
                String url = ContentServer.buildUrl(font.getFileName().substring("mpub".length()), 1001, false);
                // This calls the client directly instead of loading a page, so the response is
                // exactly what the page would get for that URL.
                WebResourceResponse served = shadowOf(viewer).getWebViewClient().shouldInterceptRequest(viewer, get(url));
                // The URL is the failure message, so a failing assertion names the font it was
                // checking.
                assertNotNull(url, served);
                assertNotNull(url, served.getData());
                // read() returns -1 at the end of the stream, so any value of 0 or more proves the
                // font has at least one byte.
                assertTrue(url, served.getData().read() >= 0);
            }
        }
    }

    /**
     * Builds a request that only carries the URL. It has no headers, no gesture and no redirect,
     * and it is not for the main frame, which is how a page's subresource fetch for a font looks.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
