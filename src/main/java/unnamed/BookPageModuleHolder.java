/*
 * Fills one book-page module with either contributor profiles (type 0) or difficulty and
 * instrument badges (any other type), taken from a Document. bind decides visibility from
 * hasContent, which reads the fragment's document, then rebuilds the flow layout from the document
 * it was given and adds at most maxPerLine views. createDifficultyItem turns an interest into a
 * badge by matching its icon type against eleven fixed keys, and returns null when nothing
 * matches; bind skips a null without counting it. A More button appears when the full list holds
 * more than three items.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ContributorProfile;

import component.Button;

import java.util.Iterator;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public final class BookPageModuleHolder extends BaseBookPageHolder {
    public final FlowLayout gridLayout;
    /**
     * Starts at 3, but the constructor replaces it with the resource integer. bind stops adding
     * views once this many are shown.
     */
    public int maxPerLine;
    public final Button moreButton;
    public final TextView titleView;
    public final int type;
    public static final int TYPE_CONTRIBUTORS = 0;
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public BookPageModuleHolder(BookPageFragment bookPageFragment, View view, int type) {
        super(bookPageFragment, view);
        this.type = type;
        this.maxPerLine = 3;
        this.titleView = (TextView) view.findViewById(R.id.moduleTitle);
        this.gridLayout = (FlowLayout) view.findViewById(R.id.gridlayout);
        this.moreButton = (Button) view.findViewById(R.id.moreButton);
        this.maxPerLine = bookPageFragment.getResources().getInteger(R.integer.book_page_circular_item_holder_max_display_per_line);
        bookPageFragment.getResources().getDimensionPixelOffset(R.dimen.book_page_content_padding);
    }

    public static FrameLayout createDifficultyItem(Interest4 interest, Context context, ViewGroup viewGroup) {
        String iconType = interest.getIconType();
        // Each value taken from this array must lie in 1 to 11, because each switch below throws
        // NullPointerException for any other value.
        int[] kinds = AnalyticsTracker3.ordinals(11);
        int length = kinds.length;
        int index = 0;
        int kind;
        // look for the kind whose key matches the icon type, 0 if none does
        while (true) {
            if (index >= length) {
                kind = 0;
                break;
            }
            kind = kinds[index];
            String key;
            switch (kind) {
                case 1:
                    key = "Beginner-Level";
                    break;
                case 2:
                    key = "Intermediate-Level";
                    break;
                case 3:
                    key = "Advanced-Level";
                    break;
                case 4:
                    key = "Mixed-Levels";
                    break;
                case 5:
                    key = "Brass";
                    break;
                case 6:
                    key = "Guitar-Bass-and-Fretted";
                    break;
                case 7:
                    key = "Piano";
                    break;
                case 8:
                    key = "Drums-and-Percussion";
                    break;
                case 9:
                    key = "Strings";
                    break;
                case 10:
                    key = "Vocal";
                    break;
                case 11:
                    key = "Woodwinds";
                    break;
                default:
                    throw null;
            }
            // Matching is exact and case-sensitive: "Piano" gives kind 7, while "piano" or a null
            // icon type matches nothing, so the loop runs out and kind is 0.
            if (key.equals(iconType)) {
                break;
            }
            index++;
        }
        // An unknown icon type produces no view, and bind treats null as nothing to add.
        if (kind == 0) {
            return null;
        }
        // The parent is used for layout params, but the view is not attached to it; bind adds the
        // view itself.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.bookpage_difficulty_instrument_item, viewGroup, false);
        TextView textView = (TextView) frameLayout.findViewById(R.id.difficultyItem);
        // An empty or null short title falls back to the built-in label for the matched kind, so
        // kind 3 with no short title shows the advanced difficulty string.
        if (TextUtils.isEmpty(interest.getShortTitle())) {
            int titleRes;
            switch (kind) {
                case 1:
                    titleRes = R.string.difficulty_beginner;
                    break;
                case 2:
                    titleRes = R.string.difficulty_intermediate;
                    break;
                case 3:
                    titleRes = R.string.difficulty_advanced;
                    break;
                case 4:
                    titleRes = R.string.difficulty_mixed;
                    break;
                case 5:
                    titleRes = R.string.instrument_brass;
                    break;
                case 6:
                    titleRes = R.string.instrument_guitar;
                    break;
                case 7:
                    titleRes = R.string.instrument_piano;
                    break;
                case 8:
                    titleRes = R.string.instrument_percussion;
                    break;
                case 9:
                    titleRes = R.string.instrument_strings;
                    break;
                case 10:
                    titleRes = R.string.instrument_vocal;
                    break;
                case 11:
                    titleRes = R.string.instrument_woodwinds;
                    break;
                default:
                    throw null;
            }
            textView.setText(titleRes);
        } else {
            textView.setText(interest.getShortTitle());
        }
        int iconRes;
        switch (kind) {
            case 1:
                iconRes = R.drawable.beginner_32;
                break;
            case 2:
                iconRes = R.drawable.intermediate_32;
                break;
            case 3:
                iconRes = R.drawable.advanced_32;
                break;
            case 4:
                iconRes = R.drawable.multi_level_32;
                break;
            case 5:
                iconRes = R.drawable.brass_32;
                break;
            case 6:
                iconRes = R.drawable.guitar_32;
                break;
            case 7:
                iconRes = R.drawable.piano_32;
                break;
            case 8:
                iconRes = R.drawable.drums_32;
                break;
            case 9:
                iconRes = R.drawable.strings_32;
                break;
            case 10:
                iconRes = R.drawable.vocal_32;
                break;
            case 11:
                iconRes = R.drawable.woodwinds_32;
                break;
            default:
                throw null;
        }
        // The icon goes in the top slot, above the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        return frameLayout;
    }

    /**
     * Type 0 reads contributions and every other type reads icon interests; getTitle splits the
     * same way.
     */
    public final List getItems(Document document) {
        int i = this.type;
        return i != 0 ? document.getIconInterests() : document.getContributionsList();
    }

    public final String getTitle() {
        return this.fragment.getString(this.type != 0 ? R.string.book_page_difficulty_instruments_title : R.string.book_page_contributors);
    }

    @Override
    public final boolean hasContent() {
        return getItems(this.fragment.getDocument()).size() > 0;
    }

    @Override
    public final void bind(Object item) {
        Document document = (Document) item;
        if (hasContent()) {
            // 0 is View.VISIBLE. Children are shown before any items are built, then hidden again
            // below if none yields a view.
            UiUtils.setChildrenVisibility((ViewGroup) this.itemView, 0);
            FlowLayout flowLayout = this.gridLayout;
            // Clears the views from an earlier bind so that rebinding does not stack duplicates.
            flowLayout.removeAllViews();
            List itemsByType = getItems(document);
            int i = 0;
            this.titleView.setText(getTitle());
            Iterator it = itemsByType.iterator();
            while (true) {
                View view = null;
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                int currentType = this.type;
                if (currentType == 0) {
                    ContributorProfile contributorProfile = new ContributorProfile(this.fragment.getActivity());
                    contributorProfile.setupValuesWithUser((ContributionLegacy) next);
                    view = contributorProfile;
                } else {
                    view = createDifficultyItem((Interest4) next, this.fragment.getContext(), flowLayout);
                }
                // Only non-null views count toward the limit. With maxPerLine 3 and an interest
                // list whose first icon type is unknown, the loop keeps going until three badges
                // are added or the list ends.
                if (view != null) {
                    i++;
                    flowLayout.addView(view);
                    // Each view gets its own click handler carrying the item it shows.
                    view.setOnClickListener(new ClickHandler2(4, this, next));
                    if (i >= this.maxPerLine) {
                        break;
                    }
                }
            }
            // If every item was skipped, as when no interest has a known icon type, the module
            // hides its children again (8 is View.GONE).
            if (i == 0) {
                UiUtils.setChildrenVisibility((ViewGroup) this.itemView, 8);
            }
            List itemsByType2 = getItems(document);
            FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
            // Compares against the literal 3, not maxPerLine. With maxPerLine 3, five items show
            // three views plus More, and three items show all three with More gone.
            if (itemsByType2.size() > 3) {
                this.moreButton.setVisibility(View.VISIBLE);
                this.moreButton.setOnClickListener(new PageActionClickListener(this, parentFragmentManager, document, 5));
                return;
            }
            this.moreButton.setVisibility(View.GONE);
            return;
        }
        // With no items at all, the whole module is hidden and the flow layout keeps whatever it
        // held before.
        UiUtils.setChildrenVisibility((ViewGroup) this.itemView, 8);
    }
}
