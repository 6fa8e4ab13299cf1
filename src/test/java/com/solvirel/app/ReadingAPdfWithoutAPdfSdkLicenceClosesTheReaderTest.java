package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.pspdfkit.Nutrient;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.app.viewer.DocumentViewActivity;
import com.solvirel.app.viewer.PDFViewFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * "Read now" on a PDF title's page opens the app's PDF reader, which loads the document and starts the PDF
 * SDK with the manifest's licence key. The app has no key, the SDK refuses, and the reader tells the user and closes.
 */
@RunWith(AppHostRunner.class)
public class ReadingAPdfWithoutAPdfSdkLicenceClosesTheReaderTest {

    private static final String TITLE = "Field Guide to Urban Birds";

    @Test
    public void aPdfTitlesReaderClosesWithTheSdksInitializationFailureWhenTheSdkRefusesItsLicence() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = bookPageOpenedByLaunchingWith(
                    "https://www.media-site.example/document/1101/field-guide-to-urban-birds");
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
            Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
            idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
            primary.performClick();

            Intent opened = nextStarted(DocumentViewActivity.class.getName());
            assertEquals(1101, opened.getIntExtra("doc_id", -1));
            int asked = backend.requests().size();
            ActivityController<DocumentViewActivity> controller = Robolectric.buildActivity(DocumentViewActivity.class, opened).setup();
            DocumentViewActivity reader = controller.get();
            idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("PDFViewFragment") != null);
            PDFViewFragment pdf = (PDFViewFragment) reader.getSupportFragmentManager().findFragmentByTag("PDFViewFragment");
            // The reader has the document as the server has it (the page's copy is not stored on the device).
            assertEquals(TITLE, pdf.document.getString("title"));
            assertTrue(backend.requests().subList(asked, backend.requests().size()).stream()
                    .anyMatch(r -> r.startsWith("GET /api/v2/documents/info?") && r.contains("document_ids=1101")));

            idleUntil(reader::isFinishing);
            assertFalse(Nutrient.isInitialized());
            assertEquals(reader.getString(R.string.pspdfkit_initialization_failure), ShadowToast.getTextOfLatestToast());
            // The closed reader goes away (its queued download is dropped with it).
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Launches the app with the link; the main menu opens the title's page. */
    private static BookPageActivity bookPageOpenedByLaunchingWith(String link) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        Intent book = nextStarted(BookPageActivity.class.getName());
        assertEquals(1101, book.getIntExtra("doc_id", -1));
        return Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
    }
}
