/*
 * Renders one search hit in a results list. bindResult colors the result text and page label from
 * the reader theme, then marks the matched span using the offsets carried by the match. If those
 * offsets fall outside the text, the error is logged and the query is found again by a
 * case-insensitive search and bolded through HTML instead. The page label is set last, after
 * either path.
 */
package com.solvirel.app.viewer.search;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.Logger;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.theme.ReaderTheme;
import com.solvirel.app.ui.theme.TextStyler;
import com.solvirel.app.ui.theme.ViewStyler;

import component.TextView;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.searchResultPage)
    TextView searchResultPage;
    @BindView(R.id.searchResultText)
    TextView searchResultText;

    SearchResultViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * The query is only read on the fallback path, where it is trimmed, so it must not be null
     * there.
     */
    public void bindResult(SearchMatch result, String query, ReaderTheme readerTheme) {
        ReaderTheme.ItemStyle.ThemeColors themeColors = TextStyler.toThemeColors(readerTheme.getTextColor());

        ViewStyler.applyStyle(searchResultText, TextStyler.toThemeColors(readerTheme.getTextColor()),
                null);
        searchResultPage.setTextColor(h.h.h.d.d(themeColors.getColor(), 153));
        StringBuilder sr = new StringBuilder();

        try {
            Spannable wordToSpan = new SpannableString(result.getText());
            // Both spans cover start up to start + length, exclusive; start 4 with length 3 marks
            // characters 4 to 6. setSpan throws IndexOutOfBoundsException when that range leaves
            // the text, so the catch runs before any text has been set.
            wordToSpan.setSpan(new ForegroundColorSpan(TextStyler.toThemeColors(readerTheme.getHighlightTextColor()).getColor()), result.getStartIndex(),
                    result.getStartIndex() + result.getLength(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            wordToSpan.setSpan(new BackgroundColorSpan(TextStyler.toThemeColors(readerTheme.getHighlightBackgroundColor()).getColor()), result.getStartIndex(),
                    result.getStartIndex() + result.getLength(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            searchResultText.setText(wordToSpan);
        } catch (IndexOutOfBoundsException exception) {
            // The match offsets don't fit the text, so bold the query where it first occurs instead
            Logger.error("SearchResultViewHolder", exception);
            int indexOfMatch = result.getText().toLowerCase().indexOf(query.trim().toLowerCase());
            // Any match, including one at index 0, is bolded. No match (-1) shows the plain
            // text.
            if (indexOfMatch >= 0) {
                // Each piece is HTML-escaped so markup in the text or query shows literally. For
                // example, text "The Cat sat" with query " cat " gives index 4 and "The <b>cat</b>
                // sat". The bold part uses the trimmed query's casing, not the text's.
                sr.append(TextUtils.htmlEncode(result.getText().substring(0, indexOfMatch)))
                        .append("<b>")
                        .append(TextUtils.htmlEncode(query.trim()))
                        .append("</b>")
                        .append(TextUtils.htmlEncode(result.getText().substring(indexOfMatch + query.trim().length())));
                searchResultText.setText(Html.fromHtml(sr.toString()));
            } else {
                searchResultText.setText(result.getText());
            }
        }

        // The stored page index is zero-based, so index 0 shows as page 1 through the page_x
        // string.
        searchResultPage.setText(itemView.getContext().getString(R.string.page_x, result.getPageIndex() + 1));
    }
}
