package unnamed;

import android.view.View;

import com.solvirel.app.viewer.PDFViewFragment;

/** The undo action of the annotation-deleted snackbar: the pending deletion is dropped and the note drawn again. */
public final class UndoDeleteAction implements View.OnClickListener {
    public final PDFViewFragment host;
    public final int kind;

    public UndoDeleteAction(PDFViewFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PendingDeletion deletion = host.pendingDeletion;
        host.pendingDeletion = null;
        if (deletion != null && deletion.annotation.type == com.solvirel.dataia.room.model.AnnotationType.PDF_NOTE) {
            host.noteProvider.addNote(deletion.annotation);
        }
    }
}
