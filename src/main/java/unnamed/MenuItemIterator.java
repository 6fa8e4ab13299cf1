/*
 * Walks a Menu by position and deletes items through the menu itself. hasNext reads menu.size() on
 * every call. remove steps the index back before deleting the item that next just returned, so
 * after removing A from A, B, C the next call to next yields B from position 0. remove is valid
 * only after a call to next.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableIterator;

public final class MenuItemIterator
implements Iterator,
KMutableIterator {
    public int index;
    final Menu menu;

    @Override
    public final boolean hasNext() {
        int size;
        int current = this.index;
        if (current < (size = this.menu.size())) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        MenuItem menuItem = this.menu.getItem(this.index++);
        if (menuItem == null) {
            throw new IndexOutOfBoundsException();
        }
        return menuItem;
    }

    @Override
    public final void remove() {
        int previous = this.index - 1;
        this.index = previous;
        MenuItem menuItem = this.menu.getItem(previous);
        if (menuItem != null) {
            this.menu.removeItem(menuItem.getItemId());
            return;
        }
        throw new IndexOutOfBoundsException();
    }

    public MenuItemIterator(Menu menu) {
        this.menu = menu;
    }
}
