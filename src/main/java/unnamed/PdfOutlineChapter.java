package unnamed;

import com.pspdfkit.annotations.actions.Action;

/** A chapter of a PDF: an entry of its outline, and the action that goes to it. */
public final class PdfOutlineChapter extends Chapter {
    public Action action;
    public int chapterNumber;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getChapterNumber() {
        return chapterNumber;
    }

    @Override
    public boolean isPreviewChapter() {
        return false;
    }
}
