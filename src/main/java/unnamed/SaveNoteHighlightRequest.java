/*
 * Describes saving a highlight as a note: it reports the highlight source and image constants,
 * HIGHLIGHT_ONLY as its save mode and the highlight id through getCount. Title and subtitle are
 * always null.
 */
package unnamed;

public final class SaveNoteHighlightRequest extends ItemDetails {
    public final Long highlightId;
    public final SaveMode saveMode = SaveMode.HIGHLIGHT_ONLY;

    public final String title = null;

    public SaveNoteHighlightRequest(Long highlightId) {
        this.highlightId = highlightId;
    }

    @Override
    public final Preconditions2 getSource() {
        return NoteSources.HIGHLIGHT;
    }

    @Override
    public final Long getCount() {
        // Returns the highlight id itself, which may be null.
        return this.highlightId;
    }

    @Override
    public final SaveMode getMeta() {
        return this.saveMode;
    }

    @Override
    public final DataUtils getImage() {
        return NoteImages.HIGHLIGHT;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }
}
