package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;

/**
 * A choice in the annotations' sort menu (ChapterMenuClickListener): the item id is the
 * ChapterMenuOption's ordinal. The choice is stored under "annotations_sort_pref", the list is
 * sorted by it and shown again with a new adapter (whose header names the new order).
 */
public final class ChapterMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChapterMenuClickListener menuListener;

    public ChapterMenuItemClickListener(ChapterMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChapterMenuOption[] options = ChapterMenuOption.values();
        int id = item.getItemId();
        if (id < 0 || id >= options.length) {
            return false;
        }
        ChapterMenuOption option = options[id];
        ChaptersAndAnnotationsPageFragment fragment = (ChaptersAndAnnotationsPageFragment) this.menuListener.fragmentHolder.source;
        SharedPreferences.Editor editor = ((SharedPreferences) fragment.preferences.sharedPreferences).edit();
        editor.putString("annotations_sort_pref", option.name());
        editor.apply();
        fragment.annotations.sort(option.comparator);
        fragment.adapter = fragment.createAdapter();
        fragment.recyclerView.setAdapter(fragment.adapter);
        return true;
    }
}
