/*
 * Shows an audiobook's chapters as a table-of-contents list, one row per entry of the audiobook's
 * chapter array. loadChapters fills the state the rows read: the chapter list, whether the book
 * opens with an intro chapter, the last index open in preview, and an access policy. Each row
 * labels and colours its chapter from that state and from the player's current chapter. A tap
 * posts a ChapterTapEvent on the default EventBus, or past the preview may show an upgrade dialog.
 * Registration on that bus lasts from onCreate to onDestroy, so playback events redraw the rows.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvirel.api.models.Chapter2;
import com.solvirel.api.models.TocItem;
import unnamed.Logger;
import com.solvirel.app.SessionManager;
import com.solvirel.app.access.ChapterAccessFactory;
import com.solvirel.app.access.ChapterAccessPolicy;
import com.solvirel.app.analytics.Analytics;
import com.solvirel.app.audiobooks.AudioAccessStatus;
import com.solvirel.app.audiobooks.AudioPlayer;
import com.solvirel.app.audiobooks.ChapterUtils;
import com.solvirel.app.audiobooks.events.PlaybackEvent2;
import com.solvirel.app.events.ChapterTapEvent;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.util.ConnectivityUtils;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.util.DurationFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class AudioChaptersPageFragment extends ChaptersAndAnnotationsPageFragment {
    private static final String TAG = "AudioChaptersPageFragment";

    private List<Chapter2> chapters = new ArrayList<>();
    private int lastPreviewIndex;
    private boolean hasIntroChapter;
    private ChapterAccessPolicy accessManager;


    /**
     * A missing document or theme is only logged; the fragment is still built, with the selected
     * chapter added to the base class's arguments.
     */
    public static AudioChaptersPageFragment newInstance(FragmentArgs args) {

        if (args.document == null || args.theme == null) {
            Logger.logInfo(TAG, "You must set document and theme");
        }
        AudioChaptersPageFragment fragment = new AudioChaptersPageFragment();
        Bundle args2 = createArguments(args);
        args2.putInt("SELECTED_CHAPTER", args.selectedChapter);
        fragment.setArguments(args2);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive PlaybackEvent2; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void loadChapters() {
        super.loadChapters();

        Chapter2[] chapters2 = document.getAudiobook().getChapters();
        // Arrays.asList gives a fixed-size list backed by the audiobook's array, so row count and
        // lookups follow that array exactly.
        chapters = Arrays.asList(chapters2);
        // Decides the numbering offset used by toChapterNumber.
        hasIntroChapter = ChapterUtils.hasIntroChapter(chapters2);
        // Rows up to and including this index count as preview when the document lacks full
        // access; rows after it are locked.
        lastPreviewIndex = document.getAudiobook().getLastPreviewChapterIndex();
        accessManager = ChapterAccessFactory.create(document, SessionManager.getSession().getUserAccess());

    }

    @Override
    protected String getDocumentType() {
        return "abook";
    }

    @Override
    protected int getTitleResId() {
        return R.string.toc;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        // Returns null, so this page supplies no refresh listener.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any playback change redraws every row so the highlight follows the chapter now playing.
     */
    public void onEventMainThread(PlaybackEvent2 event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public ChapterAdapter createAdapter() {
        // The TOC items go to the base adapter, but the row count below comes from the chapter
        // list instead.
        List<TocItem> items = getTocItems();
        return new ChapterListAdapter(items);
    }

    @Override
    protected void trackTocView() {
        Analytics.tocEvent.track(getDocumentType(), document.getDocId(), sourceId, document.getDocUuid(), sourceName,
                AudioPlayer.getInstance().getPlaybackId(), document.getPlaySource());
    }


    private Chapter2 getChapter(int chapterPosition) {
        // List.get throws for a position outside the chapter list; callers' null checks only catch
        // null entries.
        return chapters.get(chapterPosition);
    }

    /**
     * Calculate the number that should appear next to the chapter in the table of contents
     *
     * @param chapterPosition position of the chapter in the list
     * @return chapterPosition if the book has an intro chapter, otherwise chapterPosition + 1
     */
    private int toChapterNumber(int chapterPosition) {
        // With an intro chapter, position 0 gives 0 and position 3 gives 3; without one, position
        // 0 gives 1 and position 3 gives 4.
        return hasIntroChapter ? chapterPosition : chapterPosition + 1;
    }

    class ChapterListAdapter extends ChapterAdapter {

        ChapterListAdapter(List<TocItem> tocItems) {
            super(tocItems);
        }

        @Override
        public ChapterViewHolder newViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflator = LayoutInflater.from(parent.getContext());
            View view = inflator.inflate(R.layout.audio_chapter_row, parent, false);

            // The holder's text views are filled by the generated AudioChapterViewHolder binding.
            return new AudioChapterViewHolder(view);
        }

        @Override
        public void bindChapterRow(ChapterViewHolder holder, int position) {
            // Safe only because newViewHolder builds AudioChapterViewHolder for every row.
            RowViewHolder rowHolder = (RowViewHolder) holder;
            rowHolder.bindChapter(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the single audio chapter layout.
            return 0;
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

    }

    class AudioChapterViewHolder extends RowViewHolder {
        @BindView(R.id.chapterNameText)
        TextView nameText;

        @BindView(R.id.chapterRuntimeText)
        TextView runtimeText;

        public AudioChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindChapter(int position) {
            final Chapter2 chapter = getChapter(position);

            if (chapter == null) {
                Logger.logInfo(TAG, "Binding row for null chapter");
                return;
            }

            int xChapter = toChapterNumber(position);
            String xChapterString = getContext().getString(R.string.toc_chapter_x, xChapter);
            // Without full access, the last preview row reads as a preview of that chapter and
            // shows the cumulative runtime ChapterUtils computes for it rather than the chapter's
            // own runtime.
            if (!document.hasFullAccess() && position == lastPreviewIndex) {
                nameText.setText(getContext().getString(R.string.preview_of, xChapterString));
                int cumulativeRuntime = ChapterUtils.getCumulativeRuntime(document.getAudiobook(), chapter);
                runtimeText.setText(DurationFormatter.format(cumulativeRuntime, true));
            } else {
                // A chapter with chapter and part number both 0 is labelled as the introduction
                // instead of by number.
                if (chapter.getChapterNumber() == 0 && chapter.getPartNumber() == 0) {
                    nameText.setText(R.string.introduction);
                } else {
                    nameText.setText(xChapterString);
                }
                runtimeText.setText(DurationFormatter.format(chapter.getRuntime(), true));
            }
            // Colour priority: the playing chapter is highlighted even if locked; next, locked
            // rows past the preview hide the runtime and go muted; all others use the theme
            // colour. Every branch sets visibility and colour because holders are reused across
            // rows.
            if (AudioPlayer.getInstance().isPlayingChapter(document, chapter)) {
                runtimeText.setVisibility(View.VISIBLE);
                runtimeText.setTextColor(selectedTextColor);
                nameText.setTextColor(selectedTextColor);
            } else if (!document.hasFullAccess() && position > lastPreviewIndex) {
                runtimeText.setVisibility(View.GONE);
                nameText.setTextColor(theme.getMutedColor());
            } else {
                runtimeText.setVisibility(View.VISIBLE);
                runtimeText.setTextColor(theme.getTextColor());
                nameText.setTextColor(theme.getTextColor());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection, only documents available offline can be played;
                    // otherwise a toast is shown and nothing else happens.
                    if (!ConnectivityUtils.isConnected() && !document.isOfflineAvailable()) {
                        ToastHelper.show(getString(R.string.audio_no_internet), Toast.LENGTH_LONG);
                        return;
                    }
                    int adapterPosition = getAdapterPosition();
                    // A negative adapter position means the holder is no longer attached to a row,
                    // so the tap is dropped.
                    if (adapterPosition < 0) {
                        return;
                    }

                    // Locked rows only react when the access status is THROTTLED_PREVIEW; any
                    // other status leaves the tap without effect.
                    if (!document.hasFullAccess() && adapterPosition > lastPreviewIndex) {
                        if (accessManager.getAccessStatus() == AudioAccessStatus.Status.THROTTLED_PREVIEW) {
                            DocumentTextUtils.showUpgradeDialog(getActivity(), document, new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog callback can run after the fragment is detached,
                                    // when getActivity would give nothing usable.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    AudioPlayer.getInstance().stop();
                                    getActivity().getSupportFragmentManager().c();
                                }
                            }, null);
                        }

                    } else {
                        if (getChapter(adapterPosition) == null) {
                            Logger.logInfo(TAG, "onClick position " + adapterPosition +
                                    ", isFullAccess " + document.hasFullAccess() +
                                    ", lastAvailableChapterForPreview " + lastPreviewIndex);
                            return;
                        }
                        // The analytics event uses the adapter position read at tap time.
                        Analytics.AnalyticsEventLogger.logEvent("TOC_CHAPTER_SELECTED", Analytics.AnalyticsEventLogger.chapterParams(AudioPlayer.getInstance().getPlaybackId(), adapterPosition), AudioPlayer.getInstance(), document.getDocUuid());


                        // Posting on the default bus hands the chapter choice to whatever
                        // subscriber starts playback, then c() is called on the activity's
                        // fragment manager.
                        ChapterTapEvent chapterTapEvent = new ChapterTapEvent(document.getDocUuid(), position);
                        EventBus.getDefault().post(chapterTapEvent);
                        getActivity().getSupportFragmentManager().c();
                    }
                }
            });
        }
    }
}
