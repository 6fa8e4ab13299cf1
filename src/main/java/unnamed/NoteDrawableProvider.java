/*
 * Holds the notes whose markers the PDF pages draw and asks for a redraw whenever that list
 * actually changes. Both marker drawables are loaded by the first constructor and reused by later
 * providers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF reader's note markers over the pages. The marker drawables are shared by every provider;
 * the reader tints them for its theme.
 */
public final class NoteDrawableProvider extends PdfDrawableProvider {
    public static Drawable noteDrawable;
    public static Drawable selectedNoteDrawable;
    public int backgroundColor;
    public final List<AnnotationData> notes = new ArrayList<>();

    public NoteDrawableProvider(Context context) {
        // Each drawable is loaded only while still null, so later providers keep the first
        // context's drawables.
        if (noteDrawable == null) {
            noteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pdf_note);
        }
        if (selectedNoteDrawable == null) {
            selectedNoteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pdf_note_selected);
        }
    }

    public void addNote(AnnotationData note) {
        // The contains check (by equals) skips a note already listed, so adding it again neither
        // duplicates it nor triggers a redraw.
        if (!notes.contains(note)) {
            notes.add(note);
            notifyDrawablesChanged();
        }
    }

    public void removeNote(AnnotationData note) {
        // remove returns false for a note not in the list, and then nothing is redrawn.
        if (notes.remove(note)) {
            notifyDrawablesChanged();
        }
    }
}
