/*
 * Binds the header row of a search result list in one of three modes, chosen from the item's
 * group. Without a group it shows a zero-result count. A content-type or suggestion group gets an
 * icon and possibly a view-all button. A results group gets a capped result count. The zero-result
 * and results modes both go through setupFilterTags, which shows the filter icon and one removable
 * pill per active filter. The filter icon opens FilterDialogFragment with a type string passed in
 * as its argument. Every visibility is set on each path because holders are recycled and keep
 * their views' previous state.
 */
package com.solvirel.app.search.holders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solvirel.api.models.ContentFilter;
import com.solvirel.api.models.SearchContentGroup;
import com.solvirel.api.models.SearchResultType;
import unnamed.Logger;
import com.solvirel.app.analytics.Analytics;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.BaseSearchFragment;
import com.solvirel.app.search.FilterDialogFragment;
import com.solvirel.app.search.SearchFragment;
import com.solvirel.app.search.SearchResultItem;
import com.solvirel.app.search.SearchState;
import com.solvirel.app.ui.FilterIcon;
import com.solvirel.app.ui.PillButton;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.util.KeyboardUtils;

import org.apmem.tools.layouts.FlowLayout;

public class SearchHeaderViewHolder extends BaseSearchViewHolder {

    private TextView titleView;
    private ImageView imageView;
    private final TextView viewAllButton;
    private FilterIcon filterIcon;
    private FlowLayout flowLayout;

    public SearchHeaderViewHolder(View itemView, BaseSearchFragment fragment) {
        super(itemView,fragment);

        titleView = (TextView) itemView.findViewById(R.id.contentTypeTitle);
        imageView = (ImageView) itemView.findViewById(R.id.contentTypeImage);
        viewAllButton = (TextView) itemView.findViewById(R.id.viewAllButton);
        filterIcon = (FilterIcon) itemView.findViewById(R.id.filterButton);
        flowLayout = (FlowLayout) itemView.findViewById(R.id.flowLayout);
    }

    @Override
    public void bind(final SearchResultItem item) {
        if (item == null) {
            Logger.logError("SearchHeaderViewHolder", "data for item is null");
            return;
        }

        final SearchContentGroup group = item.getGroup();
        SearchFragment searchFragment = (SearchFragment)fragment.getParentFragment();

        // With no group, the search query itself is the type string given to the filter dialog.
        if (group == null) {
            setupFilterTags(fragment.getQuery());
            // Quantity 0 selects the zero plural form, and 0 is also the format argument.
            titleView.setText(fragment.getResources().getQuantityString(R.plurals.num_search_results, 0, 0));
        } else {
            titleView.setText(item.getGroup().getTitle());
            // The type is compared against enum names, so a null or unknown type takes this
            // non-results branch.
            if (!SearchResultType.results.name().equals(group.getType())) {
                imageView.setContentDescription(group.getContentType());
                imageView.setImageResource(DocumentTextUtils.getContentTypeIcon(group.getContentType(), R.drawable.ic_small_book_fill));
                filterIcon.setVisibility(View.GONE);

                // View all appears only for groups that are not suggestions and whose content type
                // the parent reports as filterable.
                if (!SearchResultType.suggestions.name().equals(group.getType()) && searchFragment.isFilterable(group.getContentType())) {
                    viewAllButton.setVisibility(View.VISIBLE);
                    viewAllButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((SearchFragment)fragment.getParentFragment()).openContentType(group.getContentType());
                        }
                    });
                } else {
                    viewAllButton.setVisibility(View.GONE);
                }
                // Filter pills belong only to the results header, so they are hidden for
                // content-type groups.
                flowLayout.setVisibility(View.GONE);
            } else {
                int numTotalResults = item.getGroup().getResultCount();
                // Counts up to 500 use the plural string, so 42 shows a 42-result text. 501 or
                // more switches to a fixed string with no number in it.
                if (numTotalResults <= 500) {
                    titleView.setText(fragment.getResources().getQuantityString(R.plurals.num_search_results, numTotalResults, numTotalResults));
                } else {
                    titleView.setText(R.string.search_big_num_results);
                }
                // The group's content type becomes the type string that the filter dialog and
                // analytics receive.
                setupFilterTags(item.getGroup().getContentType());

            }
        }
    }

    private void setupFilterTags(final String s) {
        // Resource 0 clears the image, removing any icon a recycled holder kept from a
        // content-type group.
        imageView.setImageResource(0);
        // The gate is the selected-filter array, while the count and pills come from the filters
        // map. If the map is empty, the icon still shows but no pills appear.
        if (fragment.getSelectedFilters().length > 0) {
            viewAllButton.setVisibility(View.GONE);
            filterIcon.setVisibility(View.VISIBLE);
            filterIcon.setFilterCountText(fragment.getFilters().size());
            if (fragment.getFilters().size() > 0) {
                flowLayout.setVisibility(View.VISIBLE);
                // Old pills are removed first so that rebinding does not add duplicates.
                flowLayout.removeAllViews();
                for (final ContentFilter filter : fragment.getFilters().keySet().toArray(new ContentFilter[0])) {
                    PillButton pillButton = (PillButton)KeyboardUtils.inflate(fragment.getActivity().getLayoutInflater(), R.layout.search_filter_tag, flowLayout, true);
                    pillButton.setUp(fragment.getFilterOption(filter).getName(), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The filter is removed before either search runs, so both searches
                            // use the reduced filter set.
                            fragment.getFilters().remove(filter);
                            fragment.refresh();
                            fragment.performSearch(true, SearchState.HEADER_SEARCHING);
                            ((SearchFragment)fragment.getParentFragment()).search(fragment.getQuery());
                        }
                    });
                }
            } else {
                flowLayout.setVisibility(View.GONE);
            }
            // The same string goes to the dialog and to analytics.
            filterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterDialog(fragment, s);
                    Analytics.SearchFilter.filterButtonClicked(s);
                }
            });
        } else {
            viewAllButton.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1 is passed to setTargetFragment together with the fragment. The type goes in
     * the "type" argument, and the dialog is shown under the tag "filter".
     */
    private void showFilterDialog(BaseSearchFragment fragment, String type) {
        DialogFragment f = new FilterDialogFragment();
        f.setTargetFragment(fragment, 1);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        f.setArguments(bundle);
        f.show(fragment.getFragmentManager(), "filter");
    }
}
