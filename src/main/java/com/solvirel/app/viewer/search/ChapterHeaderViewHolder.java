/*
 * Renders one chapter heading row in a search results list. The constructor binds the title view
 * once, and bindChapter runs for each row. It either shows the themed chapter title or hides the
 * title entirely.
 */
package com.solvirel.app.viewer.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.theme.ReaderTheme;
import com.solvirel.app.ui.theme.TextStyler;
import com.solvirel.app.ui.theme.ViewStyler;

import component.TextView;

public class ChapterHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chapterTitle)
    TextView chapterTitle;

    ChapterHeaderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * Styling runs on every visible bind, so a recycled holder always picks up the current theme.
     * GONE, not INVISIBLE, frees the title's space when there is no chapter.
     */
    public void bindChapter(ChapterItem chapter, ReaderTheme theme) {
        // An index of -1 means the result has no chapter to show
        if (chapter.getIndex() != -1) {
            chapterTitle.setVisibility(View.VISIBLE);
            ViewStyler.applyStyle(chapterTitle, TextStyler.toThemeColors(theme.getTextColor()),
                    theme.getTextStyle());
            chapterTitle.setText(chapter.getTitle());
        } else {
            chapterTitle.setVisibility(View.GONE);
        }
    }
}
