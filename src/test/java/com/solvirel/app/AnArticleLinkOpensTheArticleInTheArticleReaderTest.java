package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.solvirel.app.articles.ArticleReaderActivity;
import com.solvirel.app.articles.ArticleWebView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/**
 * Articles: a launch with an article's site link opens the article in the article reader. Its web view
 * loads the article's page, which the reader answers with the article from the server (articles/content: the title
 * and the text); the host has no web engine, so the test plays it (asks the reader's web client for the page and
 * reports it loaded). The reader also lists the other articles of the article's issue (articles/issue). An article the
 * server doesn't have shows the reader's unavailable error.
 */
@RunWith(AppHostRunner.class)
public class AnArticleLinkOpensTheArticleInTheArticleReaderTest {

    private static final String TITLE = "The Last Ferry Captain";

    @Test
    public void anArticleLinkAtLaunchShowsTheArticlesTitleAndText() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ArticleReaderActivity reader = readerOpenedByLaunchingWith("https://www.media-site.example/article/1411/the-last-ferry-captain");
            View decor = reader.getWindow().getDecorView();
            String html = loadThePage(decor);
            assertTrue(html, html.contains(TITLE) && html.contains("Forty years on the same crossing."));

            // The other article is listed in the reader, under the article, which stays.
            idleUntil(() -> findText(decor, "Salt Marsh Restoration, One Year On") != null);
            assertNotNull(webView(decor));
        }
    }

    @Test
    public void aLinkToAnArticleTheServerDoesntHaveShowsThatTheArticleIsUnavailable() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            ArticleReaderActivity reader = readerOpenedByLaunchingWith("https://www.media-site.example/article/999999/no-such-article");
            View decor = reader.getWindow().getDecorView();
            assertEquals("", loadThePage(decor));

            String unavailable = reader.getString(R.string.error_article_unavailable);
            idleUntil(() -> findText(decor, unavailable) != null);
            assertEquals(View.VISIBLE, decor.findViewById(R.id.articleErrorOverlay).getVisibility());
        }
    }

    /** Launches the app with the link and opens the article reader the main menu starts for it. */
    private static ArticleReaderActivity readerOpenedByLaunchingWith(String link) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleReaderActivity.class.getName(), article.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleReaderActivity.class, article).setup().get();
    }

    /**
     * Plays the web engine for the reader's web view: asks its client for the page it loads (off the main thread, as
     * an engine does), then reports the page loaded. The page's HTML ("" for none).
     */
    private static String loadThePage(View decor) throws Exception {
        // The reader's first frame lays out its rows, the article's web view first.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ArticleWebView web = webView(decor);
        assertNotNull(web);
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceResponse response = CompletableFuture.supplyAsync(() -> client.shouldInterceptRequest(web, page)).get();
        String html = response.getData() == null ? "" : read(response.getData());
        client.onPageFinished(web, page);
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    private static ArticleWebView webView(View view) {
        if (view instanceof ArticleWebView) {
            return (ArticleWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ArticleWebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }
}
