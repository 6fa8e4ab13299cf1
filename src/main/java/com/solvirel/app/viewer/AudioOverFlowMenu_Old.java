/*
 * A deprecated overflow menu variant that inflates R.layout.audio_overflow_menu_contents. It
 * exposes extra rows for audio jump, contents, bookmarks, share and about through @BindView fields
 * that AudioOverFlowMenu_Old_ViewBinding fills. After each base state update it restyles the
 * add/remove-bookmark row from the stored theme, and skips that step when the theme is null.
 */
package com.solvirel.app.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solvirel.app.components.DrawableTinter;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.theme.ReaderTheme;
import com.solvirel.app.ui.theme.TextStyler;
import com.solvirel.app.ui.theme.ViewStyler;

@Deprecated
public final class AudioOverFlowMenu_Old extends AbstractOverFlowMenu {

    /**
     * These fields are package-private or public, so the binding class in this package can assign
     * them directly.
     */
    @BindView(R.id.menuItemAudioJumpText) TextView audioJumpText;
    @BindView(R.id.menuItemAudioJumpIcon) ImageView audioJumpIcon;

    @BindView(R.id.overflowMenuItemTocIcon) ImageView tocIcon;
    @BindView(R.id.overflowMenuItemTocText) TextView tocText;

    @BindView(R.id.overflowMenuItemBookmarksIcon) ImageView bookmarksIcon;
    @BindView(R.id.overflowMenuItemBookmarksText) TextView bookmarksText;

    @BindView(R.id.overflowMenuItemShareIcon) ImageView shareIcon;
    @BindView(R.id.overflowMenuItemShareText) TextView shareText;

    @BindView(R.id.overflowMenuItemAboutIcon) ImageView aboutIcon;
    /**
     * Declares its own aboutText, which hides the base class field of that name; both bindings
     * assign the same view to their own field.
     */
    @BindView(R.id.menuItemAboutText) TextView aboutText;

    @BindView(R.id.menu_item_audio_jump) public View audioJumpButton;
    private ReaderTheme theme;

    public AudioOverFlowMenu_Old(final Context context) {
        super(context);
    }

    /**
     * Paints the row background with the theme's background color and styles the title from the
     * theme font. It then replaces the icon with a copy of its current drawable tinted in that
     * font style's color.
     */
    private void applyMenuItemStyle(ReaderTheme theme, View menuItem, ImageView menuIcon, TextView menuTitle) {
        if (theme == null) return;

        ViewStyler.setBackground(menuItem, theme.getBackgroundColor());
        ViewStyler.applyTextStyle(menuTitle, TextStyler.fromFont(theme.getFont()), null);
        menuIcon.setImageDrawable(DrawableTinter.tint(menuIcon.getDrawable(), TextStyler.fromFont(theme.getFont()).getColor()));
    }

    public AudioOverFlowMenu_Old(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioOverFlowMenu_Old(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateState(boolean inForeground) {
        super.updateState(inForeground);
        applyMenuItemStyle(theme, addRemoveBookmarkMenuItem, addRemoveBookmarkMenuItemImage, addRemoveBookmarkMenuItemText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_overflow_menu_contents;
    }
}
