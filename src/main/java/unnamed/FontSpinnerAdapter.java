/*
 * Backs a spinner whose rows are font names, with each row's text drawn in the typeface of the
 * font it names. The names are copied once at construction into the adapter's own string list.
 * items keeps the font entries in the same order, so a row position indexes both. Typefaces are
 * loaded lazily on first bind and cached for the adapter's life.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fullstory.FS;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The reader's font menu (FontBinder): each font's name drawn in that font. themeSource, when
 * non-null, must be a ReaderTheme, or the casts below throw ClassCastException.
 */
public final class FontSpinnerAdapter extends ArrayAdapter {
    public final List<ReaderFont2> items;
    public final ReaderStyle themeSource;
    /**
     * Maps each font entry to its loaded Typeface. A failed load stores Typeface.DEFAULT, so the
     * failure is logged once rather than on every row bind.
     */
    public final LinkedHashMap typefaceCache;

    public FontSpinnerAdapter(Context context, List<ReaderFont2> items, ReaderStyle themeSource) {
        super(context, android.R.layout.simple_spinner_dropdown_item, fontNames(items));
        this.items = items;
        this.themeSource = themeSource;
        typefaceCache = new LinkedHashMap<>();
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static ArrayList fontNames(List<ReaderFont2> items) {
        // Names follow the order of items, so row N shows the name of items.get(N).
        ArrayList names = new ArrayList<>(IterableUtils.sizeOrDefault(items, 10));
        Iterator<ReaderFont2> iterator = items.iterator();
        while (iterator.hasNext()) {
            names.add(iterator.next().getFontHumanName());
        }
        return names;
    }

    public final Typeface loadTypeface(ReaderFont2 entry) {
        LinkedHashMap typefaceCache = this.typefaceCache;
        Object typeface = typefaceCache.get(entry);
        if (typeface == null) {
            try {
                String path = entry.getFileName();
                // A path that exists on disk is loaded as a file; any other path is looked up in
                // the app's assets.
                typeface = new File(path).exists() ? FS.typefaceCreateFromFile(path)
                        : FS.typefaceCreateFromAsset(getContext().getAssets(), path);
            } catch (Exception e) {
                Logger.logFatalTagged("ReaderDisplayOptionsAdapter", "Failed to load font " + entry.getFileName() + " for " + entry.getFontHumanName());
                // The row still renders, in the default typeface, instead of failing the bind.
                typeface = Typeface.DEFAULT;
            }
            typefaceCache.put(entry, typeface);
        }
        return (Typeface) typeface;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown row is built by super.getView; the constructor gives both the view and the
        // dropdown the same layout, so the inflated row is identical.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        List<ReaderFont2> items = this.items;
        textView.setTypeface(loadTypeface(items.get(position)));
        ReaderStyle themeSource = this.themeSource;
        if (themeSource != null) {
            // The chosen font in the primary text colour, the others in the secondary one.
            ReaderTheme theme = (ReaderTheme) themeSource;
            ViewThemeHelper.themeText(textView, new ThemeColor(items.get(position).isSelected()
                    ? theme.getPrimaryTextArgb() : theme.getSecondaryTextArgb()), null);
        }
        return textView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTypeface(loadTypeface(items.get(position)));
        ReaderStyle themeSource = this.themeSource;
        if (themeSource != null) {
            // The closed spinner always shows the primary text colour, whichever font is selected.
            ViewThemeHelper.themeText(textView, new ThemeColor(((ReaderTheme) themeSource).getPrimaryTextArgb()), null);
        }
        return textView;
    }
}
