/*
 * A click listener that opens the content-type menu through
 * HeroInterestModule.showContentTypeMenu. It reads the owner's currentContentType at click time,
 * not at construction. kind is stored, but both switch branches make the same call.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final ContextBoundHandler anchor;
    public final HeroInterestViewHolder handler;
    public final ContentType2[] menuItems;
    public final PopupMenu menu;
    public final HeroInterestModule owner;

    /**
     * The arguments arrive in a different order from the one showContentTypeMenu takes: the view
     * holder, the anchor handler, the current type, the items, then the popup.
     */
    public MenuClickListener(HeroInterestModule heroInterestModule, HeroInterestViewHolder heroInterestViewHolder, ContextBoundHandler contextBoundHandler, ContentType2[] contentTypes, PopupMenu popupMenu, int i) {
        this.kind = i;
        this.owner = heroInterestModule;
        this.handler = heroInterestViewHolder;
        this.anchor = contextBoundHandler;
        this.menuItems = contentTypes;
        this.menu = popupMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HeroInterestModule.showContentTypeMenu(this.handler, this.anchor, this.owner.currentContentType, this.menuItems, this.menu);
                return;
            default:
                HeroInterestModule.showContentTypeMenu(this.handler, this.anchor, this.owner.currentContentType, this.menuItems, this.menu);
                return;
        }
    }
}
