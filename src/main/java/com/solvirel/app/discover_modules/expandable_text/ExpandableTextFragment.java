/*
 * Shows a page with a title and an HTML subtitle, both taken from the fragment arguments. The
 * title is changed to title case and set on the host activity. The subtitle is rendered as
 * formatted text into a single TextView. The fragment has no list, so getAdapterWithAnalytics
 * returns null.
 */
package com.solvirel.app.discover_modules.expandable_text;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.BaseCarouselAdapter;

public class ExpandableTextFragment extends AnalyticsFragment {

    public String title;
    public String subtitle;

    @Override
    public BaseCarouselAdapter getAdapterWithAnalytics() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String referrer = requireArguments().getString("referrer");
        String analyticsId = requireArguments().getString("analytics_id");
        // Read once in onCreate, so a recreated view keeps the same values; requireArguments
        // throws if no arguments were set.
        title = requireArguments().getString("title");
        subtitle = requireArguments().getString("subtitle");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expandable_text_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a SolvirelActionBarActivity. The title is set only while the fragment is
        // attached to an activity.
        SolvirelActionBarActivity activity = ((SolvirelActionBarActivity)getActivity());
        if(activity != null) {
            String formattedTitle = title;
            // Lower-case the title, then capitalize the first letter of each word
            if (formattedTitle != null && formattedTitle.length() != 0) {
                // toLowerCase() uses the default locale of the device.
                formattedTitle = formattedTitle.toLowerCase();
                char[] chars = formattedTitle.toCharArray();
                // For example, "hELLO  wORLD" becomes "Hello  World"; runs of whitespace keep the
                // flag set, and leading spaces are skipped.
                boolean capitalizeNext = true;
                for (int i = 0; i < chars.length; i++) {
                    char c = chars[i];
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true;
                    } else if (capitalizeNext) {
                        chars[i] = Character.toTitleCase(c);
                        capitalizeNext = false;
                    }
                }
                formattedTitle = new String(chars);
            }
            // A null or empty title is passed through unchanged.
            activity.setTitle(formattedTitle);
        }
        TextView subtitleTextView = view.findViewById(R.id.aboutParagraph);
        // Html.fromHtml turns the markup into styled spans before display.
        subtitleTextView.setText(Html.fromHtml(subtitle));
    }
}
