/*
 * Builds the book page's description screen from the document held by the base fragment. onCreate
 * resolves a SummaryViewModel and reads an analytics UUID from the arguments. onCreateView then
 * fills the summary text from the description's HTML. For documents that are not user content or
 * podcasts, it also builds a credit line and a grid of contributor profiles. The credit line is
 * the publisher name in bold and clickable, followed by the release date. The grid shows three
 * cells per screen width.
 */
package com.solvirel.app.bookpage;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ContributorProfile;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import unnamed.ClickHandler2;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ErrorReporter;
import unnamed.MultiRoleHolder;
import unnamed.ReadingFilter;
import androidx.lifecycle.ViewModelStore;
import unnamed.ClickableSpans;
import unnamed.TextBuilders;
import com.solvirel.app.util.DisplayUtils;
import unnamed.SummaryViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public class SummaryFragment extends BaseBookPageDetailFragment {

    /**
     * Parsed in onCreate from the ANALYTICS_ID argument; it stays null if onCreate returns early.
     */
    public UUID analyticsId;
    public TextView summary;
    public TextView publishedCredit;
    public GridLayout gridLayout;
    public LinearLayout bookpageContentContainer;
    public LinearLayout contributorsContainer;
    public View publisherContainer;

    /**
     * Resolved in onCreate from this fragment's own ViewModelStore, so it is kept for as long as
     * that store lives.
     */
    @SuppressWarnings("unused")
    public SummaryViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory viewModelFactory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        // The provider is built by hand from the fragment's default store, factory and creation
        // extras. It is then queried with the same default-key prefix that ViewModelProvider uses
        // for lookups by class, so it yields the same instance.
        ViewModelProvider viewModelResolver = new ViewModelProvider(viewModelStore, viewModelFactory, creationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(SummaryViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin reports no qualified name for local or anonymous classes. In that case the
        // failure is reported and onCreate stops, leaving viewModel and analyticsId unset.
        if (qualifiedName == null) {
            ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (SummaryViewModel) viewModelResolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // The arguments must carry a well-formed UUID string under ANALYTICS_ID; a missing or
        // malformed value makes UUID.fromString throw.
        analyticsId = UUID.fromString(getArguments().getString("ANALYTICS_ID"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookpage_summary, container, false);

        summary = view.findViewById(R.id.summary);
        publishedCredit = view.findViewById(R.id.publishedCredit);
        gridLayout = view.findViewById(R.id.gridlayout);
        bookpageContentContainer = view.findViewById(R.id.bookpageContentContainer);
        contributorsContainer = view.findViewById(R.id.contributorsContainer);
        publisherContainer = view.findViewById(R.id.publisherContainer);

        setActionBarTitle(getString(R.string.book_page_description));

        // With no document, only the title is set and the content container keeps the visibility
        // given in the layout.
        if (document != null) {
            bookpageContentContainer.setVisibility(View.VISIBLE);

            String fullDescription = document.getFullDescription();
            if (fullDescription != null) {
                // Html.fromHtml turns the description's markup into styled text; a null
                // description leaves the layout's own text.
                summary.setText(Html.fromHtml(fullDescription));
            }

            // User content and podcast episodes or series hide the publisher block and return
            // here. The contributor grid is then never filled and its container is left as
            // inflated.
            if (document.isUgc() || document.isPodcastEpisode() || document.isPodcastSeries()) {
                publisherContainer.setVisibility(View.GONE);
                return view;
            }

            Long releasedAtDateMidnightUtcMillis = document.getReleasedAtDateMidnightUtcMillis();
            final DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(getActivity());
            // The release time is midnight UTC, so formatting in UTC keeps the calendar day. In a
            // UTC-5 zone the same instant would fall on the previous evening and show the day
            // before.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // The blurb starts empty, so with no release date and no publisher the credit line
            // shows nothing.
            SpannableString blurb = SpannableString.valueOf("");
            if (releasedAtDateMidnightUtcMillis != null) {
                blurb = SpannableString.valueOf(this.getString(R.string.book_page_on, dateFormat.format(new Date(releasedAtDateMidnightUtcMillis))));
            }

            final UserLegacy publisher = document.getPublisher();
            if (publisher != null) {
                final String publisherHost = document.getPublisher().getNameOrUsername();
                // Rebuilt as text that starts from the publisher name, followed by the date text.
                // Spans set below are laid onto this new string.
                blurb = SpannableString.valueOf(TextBuilders.newBuilderWith(publisherHost).append(blurb.toString()).toString());
                final int startAt = blurb.toString().indexOf(publisherHost);
                // The bold span runs from the name's first index to its end. For example, name
                // "Acme" at index 0 gives the span 0 to 4.
                blurb.setSpan(new StyleSpan(Typeface.BOLD), startAt, startAt+publisherHost.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The clickable span covers the same publisher-name text, with handlers built from
                // this fragment and the publisher.
                ClickableSpans.setClickableSpan(blurb,
                        requireContext(),
                        new MultiRoleHolder(15, this, publisher),
                        publisherHost,
                        new ClickHandler2(13, this, null));
            }

            // Without LinkMovementMethod, taps on the clickable span in the TextView would not
            // reach it.
            publishedCredit.setMovementMethod(new LinkMovementMethod());
            publishedCredit.setText(blurb);

            // Clears the grid before contributors are added, so only this document's profiles
            // appear.
            gridLayout.removeAllViews();
            // The list must be non-null, since isEmpty is called on it directly.
            List<ContributionLegacy> userDataList = document.getContributionsList();
            if (userDataList.isEmpty()) {
                contributorsContainer.setVisibility(View.GONE);
            } else {
                contributorsContainer.setVisibility(View.VISIBLE);
                ContributorProfile contributorProfile;
                for (final ContributionLegacy userData : userDataList) {
                    contributorProfile = new ContributorProfile(getActivity());
                    contributorProfile.setupValuesWithUser(userData);
                    // Each profile gets its own click handler tied to this fragment and that
                    // contribution.
                    contributorProfile.setOnClickListener(new MultiRoleHolder(16, this, userData));
                    gridLayout.addView(contributorProfile);

                    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int marginSize = DisplayUtils.dpToPx(15f * 2, getActivity());
                    // Cell width is the screen width minus 30 dp of margins, split three ways. For
                    // example, a 1080 px screen at density 3 loses 90 px, giving 330 px per cell.
                    int cellWidth = (point.x - marginSize) / 3;
                    // addView has already given the profile layout params, so this is non-null.
                    // The width is changed in place before the grid lays it out.
                    ViewGroup.LayoutParams layoutParams = contributorProfile.getLayoutParams();
                    layoutParams.width = cellWidth;
                }
            }
        }

        return view;
    }
}
