/*
 * Binds an ArmadilloPlayerFragment to its player layout. The constructor resolves thirty-two views
 * from source by id and writes each into a fragment field. unbind nulls every one of those fields
 * and drops the fragment reference. The two lists mirror each other, so a field added to or
 * removed from one must be matched in the other. Lookups go through ButterKnife's Utils, which
 * throws rather than returning null when a view is absent.
 */
package com.solvirel.app.audiobooks.armadillo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.AudioSkipButton;
import com.solvirel.app.ui.HistorySeekBar;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SavePrompt;
import com.solvirel.app.viewer.JumpBackTab;
import com.solvirel.app.viewer.end_of_reading.EndOfReadingBanner;

import component.ImageButton;
import component.SolvirelImageView;

public final class ArmadilloPlayerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind and is null afterwards, which is how
     * unbind detects a repeat call.
     */
    private ArmadilloPlayerFragment target;

    /**
     * source must be the root of a hierarchy containing every id below. The first missing or
     * wrongly typed view throws IllegalStateException, whose message quotes the field text given
     * here, and the fields set before it stay assigned.
     */
    public ArmadilloPlayerFragment_ViewBinding(ArmadilloPlayerFragment target, View source) {
        this.target = target;

        // Several field names differ from their ids; the loading layout, for example, comes from
        // progressLayout. Renaming either side therefore means editing the id and the field
        // separately. Untyped lookups like this one accept any view class.
        target.loadingLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'loadingLayout'");
        target.audioPlayerControls = Utils.findRequiredView(source, R.id.audio_player_controls, "field 'audioPlayerControls'");
        target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.playPauseButton, "field 'playPauseButton'", ImageButton.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", ImageButton.class);
        target.prevButton = Utils.findRequiredViewAsType(source, R.id.prevButton, "field 'prevButton'", ImageButton.class);
        // The skip buttons bind skipBackwardButton and skipForwardButton to fields named
        // skipBackButton and skipForwardButton, and both must be AudioSkipButton.
        target.skipBackButton = Utils.findRequiredViewAsType(source, R.id.skipBackwardButton, "field 'skipBackButton'", AudioSkipButton.class);
        target.skipForwardButton = Utils.findRequiredViewAsType(source, R.id.skipForwardButton, "field 'skipForwardButton'", AudioSkipButton.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", HistorySeekBar.class);
        target.sleepButton = Utils.findRequiredViewAsType(source, R.id.sleepButton, "field 'sleepButton'", SolvirelImageView.class);
        target.sleepViewHolder = Utils.findRequiredViewAsType(source, R.id.sleepViewHolder, "field 'sleepViewHolder'", ViewGroup.class);
        // The speed control is looked up from audioSpeedButton as a TextView, not a button. A
        // layout whose view there does not extend TextView would fail the class check.
        target.speedButton = Utils.findRequiredViewAsType(source, R.id.audioSpeedButton, "field 'speedButton'", TextView.class);
        target.savePrompt = Utils.findRequiredViewAsType(source, R.id.savePrompt, "field 'savePrompt'", SavePrompt.class);
        target.bookmarkLabel = Utils.findRequiredViewAsType(source, R.id.bookmarkButtonText, "field 'bookmarkLabel'", TextView.class);
        target.bookmarkPlus = Utils.findRequiredViewAsType(source, R.id.bookmarkPlus, "field 'bookmarkPlus'", ImageView.class);
        target.bookmarkContainer = Utils.findRequiredView(source, R.id.bookmarkContainer, "field 'bookmarkContainer'");
        target.bookTitle = Utils.findRequiredViewAsType(source, R.id.bookTitle, "field 'bookTitle'", TextView.class);
        target.summaryOfPrefix = Utils.findRequiredViewAsType(source, R.id.summaryOfPrefix, "field 'summaryOfPrefix'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.streamingLabel = Utils.findRequiredViewAsType(source, R.id.streamingLabel, "field 'streamingLabel'", TextView.class);
        target.remainingProgress = Utils.findRequiredViewAsType(source, R.id.remainingProgress, "field 'remainingProgress'", TextView.class);
        target.chaptersTextView = Utils.findRequiredViewAsType(source, R.id.chaptersText, "field 'chaptersTextView'", TextView.class);
        target.timeElapsed = Utils.findRequiredViewAsType(source, R.id.timeElapsed, "field 'timeElapsed'", TextView.class);
        target.timeLeft = Utils.findRequiredViewAsType(source, R.id.timeLeft, "field 'timeLeft'", TextView.class);
        target.previewText = Utils.findRequiredViewAsType(source, R.id.previewText, "field 'previewText'", TextView.class);
        target.previewLength = Utils.findRequiredViewAsType(source, R.id.previewLength, "field 'previewLength'", TextView.class);
        // sleepTextView reads the sleepCountdown id, while the arrow next to it is taken as a
        // plain View.
        target.sleepTextView = Utils.findRequiredViewAsType(source, R.id.sleepCountdown, "field 'sleepTextView'", TextView.class);
        target.sleepCountdownArrow = Utils.findRequiredView(source, R.id.sleepCountdownArrow, "field 'sleepCountdownArrow'");
        target.bookImage = Utils.findRequiredViewAsType(source, R.id.bookImage, "field 'bookImage'", OldThumbnailView.class);
        target.armadilloVersion = Utils.findRequiredViewAsType(source, R.id.armadilloVersion, "field 'armadilloVersion'", TextView.class);
        target.previewContainer = Utils.findRequiredView(source, R.id.preview_container, "field 'previewContainer'");
        // The end-of-reading banner comes from the layoutEoR id and must be an EndOfReadingBanner.
        target.endOfReading = Utils.findRequiredViewAsType(source, R.id.layoutEoR, "field 'endOfReading'", EndOfReadingBanner.class);
        target.jumpBackTab = Utils.findRequiredViewAsType(source, R.id.jumpBackTab, "field 'jumpBackTab'", JumpBackTab.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy and clearing this.target first means a second call throws before
        // touching any field.
        final ArmadilloPlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the fragment no longer holds the old views through these fields
        // once the binding is released. This list matches the constructor's assignments one for
        // one.
        target.loadingLayout = null;
        target.audioPlayerControls = null;
        target.playPauseButton = null;
        target.nextButton = null;
        target.prevButton = null;
        target.skipBackButton = null;
        target.skipForwardButton = null;
        target.seekBar = null;
        target.sleepButton = null;
        target.sleepViewHolder = null;
        target.speedButton = null;
        target.savePrompt = null;
        target.bookmarkLabel = null;
        target.bookmarkPlus = null;
        target.bookmarkContainer = null;
        target.bookTitle = null;
        target.summaryOfPrefix = null;
        target.author = null;
        target.streamingLabel = null;
        target.remainingProgress = null;
        target.chaptersTextView = null;
        target.timeElapsed = null;
        target.timeLeft = null;
        target.previewText = null;
        target.previewLength = null;
        target.sleepTextView = null;
        target.sleepCountdownArrow = null;
        target.bookImage = null;
        target.armadilloVersion = null;
        target.previewContainer = null;
        target.endOfReading = null;
        target.jumpBackTab = null;
    }
}
