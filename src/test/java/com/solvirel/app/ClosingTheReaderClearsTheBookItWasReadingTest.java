package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.standin.backend.BackendStandIn;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountRepository;
import unnamed.AppContainer;
import unnamed.CurrentlyConsumingDocument;

/**
 * The book the EPUB reader opened is the app's current document while the reader shows it (what the
 * preview limit, the notes and the contents read); once the user leaves the reader with back, none is.
 */
@RunWith(AppHostRunner.class)
public class ClosingTheReaderClearsTheBookItWasReadingTest {

    @Test
    public void backOutOfTheReaderLeavesNoCurrentDocument() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            ActivityController<EpubReaderActivity> screen = theReaderShowingTheBook();
            EpubReaderActivity reader = screen.get();
            idleUntil(() -> currentDocument() != null);
            assertEquals(1001, currentDocument().getId());

            // The user presses back: the reader closes, and the book is no longer the one being read.
            reader.getOnBackPressedDispatcher().onBackPressed();
            idleUntil(reader::isFinishing);
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(currentDocument());
            assertTrue(((StateFlow<?>) repository().currentLocationFlow()).getValue() == null);
        }
    }

    private static AccountRepository repository() {
        return (AccountRepository) AppContainer.component.repositoryProvider.get();
    }

    private static CurrentlyConsumingDocument currentDocument() {
        return (CurrentlyConsumingDocument) ((StateFlow<?>) repository().currentDocumentFlow()).getValue();
    }
}
