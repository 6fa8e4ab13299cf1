package com.solvirel.app.viewer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.AnnotationsChangedEvent;
import unnamed.DisplayOptionsController2;
import unnamed.Document3;
import unnamed.PreferenceStore;
import unnamed.ReaderTheme;
import unnamed.ReadingPosition;

/**
 * Base of the document reader fragments (PDFViewFragment). It holds the open document: its id and
 * the referrer from the fragment arguments ("doc_id", "referrer", as LoadingFragment and
 * ArticleReaderFragment read them), the local document record, the reader preferences and the
 * display options card that drives the screen brightness. Navigation, bookmark, search and
 * progress hooks are left to the format's fragment.
 */
public abstract class DocumentViewFragment extends Fragment {

    /** The document's id, from the "doc_id" argument. */
    public int docId;
    /** Where the reader was opened from, from the "referrer" argument; ReaderViewModel4 gets it. */
    public String referrer;
    /** The open document as the local documents table holds it. */
    public Document3 document;
    /** The "readerUnity" preferences, which hold scrollVertically. */
    public SharedPreferences preferences;
    /** The display preferences of the format ("brightness" and "auto_brightness"). */
    public SharedPreferences themePreferences;
    /** The display options card whose brightness bar and auto toggle drive setScreenBrightness. */
    public DisplayOptionsController2 brightnessController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.docId = arguments.getInt("doc_id", 0);
            this.referrer = arguments.getString("referrer");
        }
        this.preferences = PreferenceStore.get("readerUnity");
    }

    /**
     * -1 hands the brightness back to the system; other values are a 0-100 level, mapped onto the
     * window as DisplayOptionsController does: level 75 gives 0.5, anything up to 51 gives 0.02.
     */
    public void setScreenBrightness(int level) {
        Window window = requireActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (level == -1) {
            attributes.screenBrightness = -1.0f;
        } else {
            attributes.screenBrightness = ((float) Math.max((level * 2) - 100, 2)) / 100.0f;
        }
        window.setAttributes(attributes);
    }

    /** The scroll direction the display options store ("scrollVertically", horizontal when unset). */
    public boolean isVerticalScrolling() {
        return this.preferences.getBoolean("scrollVertically", false);
    }

    /** Stores the direction; the format's fragment lays its view out again after this. */
    public void setScrollDirection(boolean vertical) {
        this.preferences.edit().putBoolean("scrollVertically", vertical).apply();
    }

    public abstract void goToChapter(int chapter);

    public abstract void goToPreviousPage();

    public abstract void goToPage(int page);

    public abstract void goToNextPage();

    public abstract void seekToPage(int pageNumber);

    /** Shows the reader's own views once the fragment's view exists. */
    public abstract void initReaderViews();

    public abstract void toggleBookmark(boolean bookmarked);

    /** Called when a preview becomes the full document (for example after subscribing). */
    public abstract void onDocumentUnlocked();

    public abstract boolean hasChapters();

    public abstract List getChapters();

    /** Whether the reader is close enough to the end to count as finishing the document. */
    public abstract boolean isNearEnd();

    public abstract boolean isAtPageEnd();

    public abstract void onHistorySeek(ReadingPosition event);

    public abstract void updatePageCounter(int pageNumber);

    public abstract void updateScrollProgress();

    public abstract void showSearchView();

    public abstract void logDisplayOptions();

    public abstract void triggerSelectionCallback();

    public abstract void clearTextSelection();

    public abstract void setTheme(ReaderTheme newCurrentTheme);

    public abstract boolean shouldShowGlobalStatusBar();

    public abstract void onEventMainThread(AnnotationsChangedEvent event);
}
