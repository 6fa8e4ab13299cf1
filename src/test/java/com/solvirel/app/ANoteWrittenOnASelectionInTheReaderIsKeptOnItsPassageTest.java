package com.solvirel.app;

import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.NoteEditorFragment;
import com.solvirel.presentation.document.ReaderToolbarView;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AnnotationDao;
import unnamed.AppContainer;

/**
 * A note written on a passage selected in the reader (the selection menu's note; the page reports the
 * selection's metadata through the bridge) is kept on that passage; a tap on its icon in the book opens it again over
 * the reader: saved with new text it is kept with it, saved emptied it is deleted. Reopened, the editor is titled as
 * editing the note and offers no Save before the text is changed.
 */
@RunWith(AppHostRunner.class)
public class ANoteWrittenOnASelectionInTheReaderIsKeptOnItsPassageTest {

    private static final String PASSAGE = "the lighthouse keeper";

    /** The viewer page's bridge to the app (the reader's WebView's "android" interface). */
    private static EpubViewerListener bridge;

    @Test
    public void aNoteIsWrittenOnTheSelectedPassage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            Annotation note = writeANote(theReaderShowingTheBook().get(), "Bring a lamp");
            assertEquals(PASSAGE, note.getPreview_text());
            assertEquals(Integer.valueOf(40), note.getStart_offset());
        }
    }

    @Test
    public void aNoteReopenedFromItsIconIsKeptEditedAndGoneEmptied() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            Annotation note = writeANote(reader, "Bring a lamp");

            save(tapTheNoteIcon(reader, note, "Bring a lamp"), "Bring two lamps");
            idleUntil(() -> notes().size() == 1 && "Bring two lamps".equals(notes().get(0).getNote()) && editor(reader) == null);
            assertEquals(PASSAGE, notes().get(0).getPreview_text());

            save(tapTheNoteIcon(reader, note, "Bring two lamps"), "");
            idleUntil(() -> notes().isEmpty() && editor(reader) == null);
        }
    }

    @Test
    public void aReopenedNoteIsTitledAsEditedAndOffersNoSaveUntilChanged() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            Annotation note = writeANote(reader, "Bring a lamp");

            NoteEditorFragment editor = tapTheNoteIcon(reader, note, "Bring a lamp");
            assertFalse(editor.getView().findViewById(R.id.buttonSave).isEnabled());
            assertEquals(reader.getString(R.string.notes_edit_title),
                    ((ReaderToolbarView) editor.getView().findViewById(R.id.toolbar)).getTitle());
        }
    }

    /** Selects the passage, writes text on it from the selection menu's note and saves it: the one note kept. */
    private static Annotation writeANote(EpubReaderActivity reader, String text) throws Exception {
        WebView viewer = reader.findViewById(R.id.webView);
        bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
        fromThePage(() -> bridge.updateSelectionUi(PASSAGE, 10f, 100f, 260f, 120f, true));
        Toolbar toolbar = toolbar(reader.findViewById(R.id.toolbar));
        idleUntil(() -> toolbar.getMenu().findItem(R.id.note) != null);
        toolbar.getMenu().performIdentifierAction(R.id.note, 0);

        // The reader waits a moment for the page's answer (else the note has no passage): answered as soon as asked.
        framesUntil(() -> shadowOf(viewer).getLastLoadedUrl().contains("getSelectionOffsets"));
        fromThePage(() -> bridge.onGetTextSelectionMetadata(40, 61, 10, 100, 260, 120, 3, PASSAGE, true));
        idleUntil(() -> editor(reader) != null && editor(reader).getView() != null
                && PASSAGE.contentEquals(((TextView) editor(reader).getView().findViewById(R.id.textHighlight)).getText()));
        save(editor(reader), text);
        idleUntil(() -> notes().size() == 1 && editor(reader) == null);
        assertEquals(text, notes().get(0).getNote());
        return notes().get(0);
    }

    /** The page reports a tap on the note's icon: the editor opens over the reader on the note's text. */
    private static NoteEditorFragment tapTheNoteIcon(EpubReaderActivity reader, Annotation note, String text) throws Exception {
        fromThePage(() -> bridge.onNotesTapped("[" + note.get_id() + "]"));
        idleUntil(() -> editor(reader) != null && editor(reader).getView() != null
                && text.contentEquals(((EditText) editor(reader).getView().findViewById(R.id.textContent)).getText()));
        return editor(reader);
    }

    private static void save(NoteEditorFragment editor, String text) {
        ((EditText) editor.getView().findViewById(R.id.textContent)).setText(text);
        View save = editor.getView().findViewById(R.id.buttonSave);
        assertTrue(save.isEnabled());
        save.performClick();
    }

    private static NoteEditorFragment editor(EpubReaderActivity reader) {
        for (androidx.fragment.app.Fragment shown : reader.getSupportFragmentManager().getFragments()) {
            if (shown instanceof NoteEditorFragment) {
                return (NoteEditorFragment) shown;
            }
        }
        return null;
    }

    /** The notes the app keeps (its annotation store). */
    private static List<Annotation> notes() {
        AnnotationDao store = (AnnotationDao) AppContainer.component.annotationsDaoProvider.get();
        List<Annotation> all;
        try {
            all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, next) -> FlowKt.first(store.getAllAnnotations(), next));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<Annotation> notes = new ArrayList<>();
        for (Annotation each : all) {
            if (each.getType() == AnnotationType.NOTE) {
                notes.add(each);
            }
        }
        return notes;
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }
}
