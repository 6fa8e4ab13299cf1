package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.api.ApiClient;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.dataia.room.model.Review;
import com.solvirel.presentation.account.AccountFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AppContainer;
import unnamed.CredentialStore;
import unnamed.DocumentsDbAdapter;
import unnamed.PdfRect;
import unnamed.RoomDocumentStore;
import unnamed.UserManager2;

/**
 * Log-out: what the signed-in user kept on the device (a book saved to their library, their review of it and a
 * note in it, the session key of their Auth0 sign-in) is gone once they confirm the log-out of the "Account settings" page, with no
 * step of UserManager2's logout falling to an unknown branch; signing in again starts with none of it.
 */
@RunWith(AppHostRunner.class)
public class LoggingOutClearsTheUsersStoredDataTest {

    @Test
    public void aConfirmedLogOutDeletesTheUsersLibraryReviewsNotesAndSessionKeyAndANewSignInStartsClean() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAccountTab();
            RoomDocumentStore store = (RoomDocumentStore) AppContainer.component.annotationDaoProvider.get();
            CredentialStore.Preferences credentials = new CredentialStore(ApplicationProvider.<Context>getApplicationContext()).getPreferences();
            String firstSession = credentials.getToken();
            assertNotNull(firstSession);
            // A book saved to the user's library, their review of it and a note in it, as the library sync, the review
            // screen and the reader store them.
            Document book = new Document();
            book.setServerId(1001);
            book.setTitle("The Lighthouse Keeper's Almanac");
            DocumentsDbAdapter.getDefaultInstance().insertDocument(book);
            DocumentsDbAdapter.getDefaultInstance().saveToLibrary(1001, 1700000000);
            assertEquals(1, DocumentsDbAdapter.getDefaultInstance().getLibraryWithoutProgress().size());
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                    store.saveReview(new Review(null, 0, 1001, 5, "A fine almanac", 77, 0, 0), done));
            long note = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> store.insertAnnotation(
                    new Annotation(null, 88, 1, 1001, 3, 10, 20, "The lamp", "", AnnotationType.HIGHLIGHT, 0, "mine", new PdfRect[0]), done));
            assertEquals(1, reviewsOfTheBook(store).size());

            // Account settings -> Logout -> the confirmation's Logout.
            listRow(accountPageList(main), main.getString(R.string.settings_account_info)).performClick();
            idleUntil(() -> shown(main) instanceof AccountFragment && shown(main).getView() != null);
            shown(main).getView().findViewById(R.id.logout).performClick();
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog") != null);
            ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog"))
                    .getDialog().findViewById(R.id.positiveButton).performClick();
            idleUntil(() -> !UserManager2.instance.isLoggedIn());

            idleUntil(() -> reviewsOfTheBook(store).isEmpty() && annotation(store, note) == null);
            idleUntil(() -> DocumentsDbAdapter.getDefaultInstance().getLibraryWithoutProgress().isEmpty());
            idleUntil(() -> credentials.getToken() == null);
            assertNull(ApiClient.getSessionKey());
            // Every step of the logout ran its own body: none was reported as an unknown branch.
            assertTrue(ShadowLog.getLogsForTag("ErrorReporter").stream().noneMatch(log -> log.throwable != null
                    && Arrays.stream(log.throwable.getStackTrace()).anyMatch(frame -> frame.getClassName().startsWith("unnamed.PresenterActionLambda"))));

            // Signed in again: a new session, and none of the previous session's library, review or note.
            signInFromTheAccountTab();
            assertTrue(DocumentsDbAdapter.getDefaultInstance().getLibraryWithoutProgress().isEmpty());
            assertNotNull(credentials.getToken());
            assertNotEquals(firstSession, credentials.getToken());
            assertTrue(reviewsOfTheBook(store).isEmpty());
            assertNull(annotation(store, note));
        }
    }

    private static List<Review> reviewsOfTheBook(RoomDocumentStore store) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> store.queryReviewByDocument(1001, done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Annotation annotation(RoomDocumentStore store, long id) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> store.getAnnotation(id, done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
