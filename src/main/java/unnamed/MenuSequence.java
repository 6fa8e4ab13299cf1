/*
 * Adapts an Android Menu to a Kotlin Sequence, and each iterator() call starts a new
 * MenuItemIterator over the same menu.
 */
package unnamed;

import android.view.Menu;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class MenuSequence implements Sequence {
    final Menu menu;

    public MenuSequence(Menu menu) {
        this.menu = menu;
    }

    public final Iterator iterator() {
        return new MenuItemIterator(this.menu);
    }
}
