/*
 * Binds one notes/bookmarks row. bindItem reads the NoteUiModel at a position from the adapter and
 * hides every optional text view. It then shows and fills only those whose model field is present,
 * styling each from the fragment's current theme. Chapter styling depends on the item type's
 * ordinal. Finally it attaches a click handler and a newly built SwipeDismissBehavior to the row
 * layout; both carry the item and the fragment.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.solvirel.presentation.document.NotesBookmarksFragment;

import component.TextView;

import java.util.LinkedHashMap;

public final class NotesBookmarksSwipeCallback extends ItemViewHolder3 {

    public final NotesBookmarksAdapter adapter;
    public final AuthFlowBuilder binding;

    public NotesBookmarksSwipeCallback(NotesBookmarksAdapter adapter, AuthFlowBuilder binding) {
        super((CoordinatorLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void bindItem(int position) {
        NotesBookmarksAdapter adapter = this.adapter;
        int minContentLines = adapter.maxLines;
        final NoteUiModel uiModel = (NoteUiModel) adapter.items.get(position);
        AuthFlowBuilder binding = this.binding;
        // addNoteTextView and chapterTextView both refer to binding.chapterView. Hiding it here
        // and showing it later when chapter text exists therefore act on one view.
        TextView addNoteTextView = (TextView) binding.chapterView;
        final ConstraintLayout notesBookmarkLayout = (ConstraintLayout) binding.layoutView;
        TextView chapterTextView = (TextView) binding.chapterView;
        LinkedHashMap linkedMap = ViewUtils2.viewStates;
        // All optional views start hidden (8 is View.GONE) because rows are reused; without this,
        // a previous item's body, timestamp or description would stay visible.
        addNoteTextView.setVisibility(8);
        TextView descriptionTextView = (TextView) binding.descriptionView;
        descriptionTextView.setVisibility(8);
        TextView bodyTextView = (TextView) binding.bodyView;
        bodyTextView.setVisibility(8);
        TextView bodyHintTextView = (TextView) binding.bodyHintView;
        bodyHintTextView.setVisibility(8);
        TextView timestampTextView = (TextView) binding.timestampView;
        timestampTextView.setVisibility(8);
        View notesBookmarksView = (CoordinatorLayout) binding.rootView;
        final NotesBookmarksFragment fragment = adapter.fragment;
        // The row's background tint follows the fragment theme's palette and is recomputed on
        // every bind.
        notesBookmarksView.setBackgroundTintList(ResultUtils.paletteFor(fragment.getTheme()).background);

        android.widget.TextView typeTextView = (TextView) binding.typeView;
        String descriptionText = uiModel.description;
        String chapterText = uiModel.chapter;
        // The type label shows the enum constant's name as it is.
        typeTextView.setText(uiModel.type.name());
        String bodyText = uiModel.body;
        if (bodyText != null) {
            bodyTextView.setText(bodyText);
            ViewUtils2.setVisible(bodyTextView, true);
        }
        Number timesAgoNumeric = uiModel.timestamp;
        // A timestamp also reveals bodyHintTextView. The text is a relative time computed against
        // the clock at bind time and does not update afterwards.
        if (timesAgoNumeric != null) {
            long timesAgoNumericLong = timesAgoNumeric.longValue();
            timestampTextView.setText(DateUtils.formatTimeAgo(fragment.getResources(), timesAgoNumericLong, System.currentTimeMillis()));
            ViewUtils2.setVisible(timestampTextView, true);
            ViewUtils2.setVisible(bodyHintTextView, true);
            ViewThemeHelper.applyTextTheme(bodyHintTextView, ((ReaderTheme) fragment.getTheme()).primaryText, null);
        }
        ViewThemeHelper.applyTextTheme(typeTextView, ((ReaderTheme) fragment.getTheme()).primaryText, null);
        ViewThemeHelper.applyTextTheme(bodyTextView, ((ReaderTheme) fragment.getTheme()).primaryText, null);
        ViewThemeHelper.applyTextTheme(timestampTextView, ((ReaderTheme) fragment.getTheme()).primaryText, null);
        if (chapterText != null) {
            ViewUtils2.setVisible(chapterTextView, true);
            chapterTextView.setText(chapterText);
            // Ordinal 0 changes no chapter styling. Ordinals 1 and 2 cap the chapter at
            // adapter.maxLines, and ordinal 3 caps it at adapter.expandedMaxLines. Ordinals 1 and
            // 3 set a transparent background, while 2 uses the highlight text and background
            // colors.
            switch (uiModel.type.ordinal()) {
                case 0:
                    break;
                case 1:
                    ViewThemeHelper.applyTextTheme(chapterTextView, ((ReaderTheme) fragment.getTheme()).primaryText, null);
                    chapterTextView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent));
                    chapterTextView.setMaxLines(minContentLines);
                    break;
                case 2:
                    ViewThemeHelper.applyTextTheme(chapterTextView, ((ReaderTheme) fragment.getTheme()).highlightText, ((ReaderTheme) fragment.getTheme()).highlightBackground);
                    chapterTextView.setMaxLines(minContentLines);
                    break;
                case 3:
                    ViewThemeHelper.applyTextTheme(chapterTextView, ((ReaderTheme) fragment.getTheme()).secondaryText, null);
                    chapterTextView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent));
                    chapterTextView.setMaxLines(adapter.expandedMaxLines);
                    break;
            }
        }
        if (descriptionText != null) {
            ViewUtils2.setVisible(descriptionTextView, true);
            descriptionTextView.setText(descriptionText);
            ViewThemeHelper.applyTextTheme(descriptionTextView, ((ReaderTheme) fragment.getTheme()).primaryText, null);
        }

        // Each bind sets a new click listener, replacing the previous one.
        notesBookmarkLayout.setOnClickListener(new ActionClickListener(14, uiModel, fragment));

        // A new behavior is built on every bind, with its w field set to 2 and its e field holding
        // a TaggedHolder built from the item and the fragment.
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.w = 2;
        behavior.e = new TaggedHolder(28, uiModel, fragment);

        // The layout's params must be BehaviorLayoutParams; anything else makes the cast throw
        // ClassCastException.
        ViewGroup.LayoutParams params = notesBookmarkLayout.getLayoutParams();
        ((BehaviorLayoutParams) params).attachBehavior(behavior);
    }
}
