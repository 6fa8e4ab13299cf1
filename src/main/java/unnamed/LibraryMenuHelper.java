package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.solvirel.app.reader0.R;

/**
 * The article reader's save-to-library menu item and what it acts on, in four slots: first the
 * context, second the LibraryDocumentManager, third the Document, fourth the save MenuItem
 * (ArticleReaderFragment fills them in onCreateOptionsMenu; LibraryToggleTask and
 * LibraryToggleRunnable read them back). updateSaveIcon shows the item as saved or not.
 */
public final class LibraryMenuHelper {
    public final int kind;
    public final boolean flag;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public LibraryMenuHelper(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** The filled save icon in the active color and "remove" title when saved, else the outline one. */
    public void updateSaveIcon(boolean saved) {
        Context context = (Context) first;
        MenuItem item = (MenuItem) fourth;
        int color = ContextCompat.getColor(context, saved ? R.color.spl_color_mobile_icon_active : R.color.spl_color_mobile_icon_default);
        item.setIcon(AppUtils.tintDrawable(ContextCompat.getDrawable(context, saved ? R.drawable.save_on_24 : R.drawable.save_off_24), color));
        item.setTitle(saved ? R.string.remove_from_library : R.string.add_to_library);
    }
}
