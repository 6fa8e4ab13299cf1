/*
 * Builds the reader's overflow menu as a custom view whose contents layout comes from getLayoutId.
 * bindViews looks up each menu row, icon and label in that layout and stores them in public
 * fields, so other code can show, hide or retint them. All three constructors pass straight
 * through to AbstractOverFlowMenu, so any inflation and the call into bindViews are driven from
 * there.
 */
package com.solvirel.app.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

/**
 * Overflow menu shown in the reader.
 */
public final class ReaderOverFlowMenu extends AbstractOverFlowMenu {

    /**
     * Rows, icons and labels for each menu entry. Each field is filled only by bindViews and is
     * null before that runs.
     */
    public View highlightItem;
    public SolvirelImageView highlightIcon;
    public TextView highlightText;
    public SolvirelImageView bookmarkIcon;
    public TextView bookmarkText;
    public View unlockItem;
    public SolvirelImageView unlockIcon;
    public TextView unlockText;
    public SolvirelImageView tocIcon;
    public TextView tocText;
    public SolvirelImageView notesAndBookmarksIcon;
    public SolvirelImageView shareIcon;
    public TextView shareText;
    public SolvirelImageView aboutIcon;
    public SolvirelImageView reportIssueIcon;
    public TextView notesAndBookmarksText;
    public View scrollDirectionItem;

    /**
     * Outer container of the menu contents, found by the overflowContainer id.
     */
    public View overflowContainer;

    public ReaderOverFlowMenu(Context context) {
        super(context);
    }

    public ReaderOverFlowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor used when the view is inflated with a default style attribute. It adds no setup
     * of its own.
     */
    public ReaderOverFlowMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindViews() {
        // The base class binds its own views first, and the lookups below then add this menu's
        // entries.
        super.bindViews();

        // findViewById leaves a field null when its id is missing from the contents layout. Each
        // cast throws ClassCastException if the view there has a different type.
        highlightItem = findViewById(R.id.overflowMenuItemHighlight);
        highlightIcon = (SolvirelImageView) findViewById(R.id.overflowMenuItemHighlightImage);
        highlightText = (TextView) findViewById(R.id.overflowMenuItemHighlightText);
        bookmarkIcon = (SolvirelImageView) findViewById(R.id.overflowMenuItemAddRemoveBookmarkImage);
        bookmarkText = (TextView) findViewById(R.id.overflowMenuItemAddRemoveBookmarkText);
        unlockItem = findViewById(R.id.overflowMenuItemUnlock);
        unlockIcon = (SolvirelImageView) findViewById(R.id.overflowMenuItemUnlockIcon);
        unlockText = (TextView) findViewById(R.id.overflowMenuItemUnlockText);
        tocIcon = (SolvirelImageView) findViewById(R.id.overflowTocIcon);
        tocText = (TextView) findViewById(R.id.overflowTocText);
        notesAndBookmarksIcon = (SolvirelImageView) findViewById(R.id.notesAndBookmarksIcon);
        shareIcon = (SolvirelImageView) findViewById(R.id.overflowShareIcon);
        shareText = (TextView) findViewById(R.id.overflowShareText);
        aboutIcon = (SolvirelImageView) findViewById(R.id.overflowAboutIcon);
        reportIssueIcon = (SolvirelImageView) findViewById(R.id.overflowReportIssueIcon);
        notesAndBookmarksText = (TextView) findViewById(R.id.notes_and_bookmarks_textview);
        scrollDirectionItem = findViewById(R.id.overflowMenuItemScrollDirection);
        // The scroll direction label and icon are only locals, so unlike the other entries they
        // cannot be reached once bindViews returns.
        TextView scrollDirectionText = (TextView) findViewById(R.id.overflowMenuItemScrollDirectionText);
        ImageView scrollDirectionIcon = (ImageView) findViewById(R.id.overflowMenuItemScrollDirectionIcon);
        overflowContainer = findViewById(R.id.overflowContainer);
    }

    @Override
    public int getLayoutId() {
        // Gives the contents layout that holds every id bindViews looks up.
        return R.layout.reader_overflow_menu_contents;
    }
}
