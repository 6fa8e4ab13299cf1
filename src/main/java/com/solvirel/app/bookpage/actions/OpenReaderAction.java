/*
 * Opens a document in the reader, or returns to a reader the page was opened from. The label is
 * chosen by preview mode, saved progress and whether the document is audio. The create factories
 * construct the action and then call a setUp overload, which fixes hasProgress and, optionally,
 * isPreview before getPrimaryText is read. Clicks are debounced, and unavailable documents get a
 * modal instead of opening.
 */
package com.solvirel.app.bookpage.actions;

import com.solvirel.app.bookpage.BookPageUtils;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;

import unnamed.BookPageActionListener;
import unnamed.BookPageAction2;
import unnamed.UserManager2;
import rx.Observable;
import unnamed.Logger;

public class OpenReaderAction extends BookPageAction2 {

    private static final String TAG = "OpenReaderAction";

    private final BookPageFragment fragment;
    /**
     * Time of the last accepted click, in epoch milliseconds; it starts at 0, so the first click
     * always passes.
     */
    private long lastClickTime;

    private boolean isPreview;
    private boolean hasProgress;

    public OpenReaderAction(FragmentActivity activity, Document document, BookPageFragment fragment, boolean isFromReader, BookPageActionListener listener) {
        super(activity, document, isFromReader, listener);
        this.fragment = fragment;
    }

    public static OpenReaderAction create(FragmentActivity activity, Document document, BookPageFragment fragment, boolean isFromReader, BookPageActionListener listener, boolean isPreview) {
        final OpenReaderAction openReaderAction = new OpenReaderAction(activity, document, fragment, isFromReader, listener);
        openReaderAction.setUp(isPreview);
        return openReaderAction;
    }

    public static OpenReaderAction create(FragmentActivity activity, Document document, BookPageFragment fragment, boolean isFromReader, BookPageActionListener listener) {
        final OpenReaderAction openReaderAction = new OpenReaderAction(activity, document, fragment, isFromReader, listener);
        // This overload leaves isPreview at false.
        openReaderAction.setUp();
        return openReaderAction;
    }

    @Override
    public Observable<String> getPrimaryText() {
        // Preview wins over progress, and progress wins over a fresh start. Each branch then picks
        // the audio or the text wording.
        if (isPreview) {
            if (document.isReaderTypeAudio()) {
                return justFromStringRes(R.string.play_sample);
            } else {
                return justFromStringRes(R.string.read_preview);
            }
        } else if (hasProgress) {
            if (document.isReaderTypeAudio()) {
                return justFromStringRes(R.string.continue_listening);
            } else {
                return justFromStringRes(R.string.continue_reading);
            }
        } else {
            if (document.isReaderTypeAudio()) {
                return justFromStringRes(R.string.listen_now);
            } else {
                return justFromStringRes(R.string.read_now);
            }
        }
    }

    @Override
    public void handleClick() {
        // Clicks within 1000 ms of the last accepted one are dropped. For example, a click at
        // t=1500 after one at t=1000 is ignored.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        // An unavailable document is logged and shown a modal, and notifyCompleted is not called.
        if (!document.isAvailable(UserManager2.instance.isPmp())) {
            Logger.logFatalTagged(TAG, "handleClick - document with id " + document.getServerId() + " is unavailable. It's likely that this is concrete summary document and has different restrictions when compared to it's canonical document. This shouldn't happen. The restrictions must be the same");
            BookPageUtils.showUnavailableModal(fragment.getActivity(), document);
        } else {
            // Reference equality: when the page came from the reader for this very document, going
            // back resumes that reader instead of opening a new one.
            if (fragment.directFromReader && document == fragment.getDocument()) {
                activity.onBackPressed();
            } else {
                fragment.tryOpenDocument(document, true, -1);
            }
            notifyCompleted();
        }
    }

    @Override
    public boolean isEnabled() {
        // The action is disabled whenever the user manager reports dunning.
        return !UserManager2.instance.isDunning();
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setUp(Boolean isPreview) {
        // Progress counts when the page came from the reader for this same document, or when the
        // document has progress and is not a song.
        hasProgress = (fragment.directFromReader && document == fragment.getDocument()) || (document.hasProgress() && !document.isSong());
        this.isPreview = isPreview;
    }

    public void setUp() {
        hasProgress = (fragment.directFromReader && document == fragment.getDocument()) || (document.hasProgress() && !document.isSong());
    }

    public boolean isPreview() {
        return isPreview;
    }

}
