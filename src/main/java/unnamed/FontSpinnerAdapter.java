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
 * themeSource, when non-null, must be a ReaderTheme, or the casts below throw ClassCastException.
 */
public final class FontSpinnerAdapter extends ArrayAdapter {
    public final List<FontEntry> items;
    public final DownloadIconState themeSource;
    public final LinkedHashMap typefaceCache;

    public FontSpinnerAdapter(Context context, List<FontEntry> items, DownloadIconState themeSource) {
        super(context, android.R.layout.simple_spinner_dropdown_item, fontNames(items));
        this.items = items;
        this.themeSource = themeSource;
        typefaceCache = new LinkedHashMap<>();
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Names keep the order of items, so a spinner position indexes the matching FontEntry.
     */
    private static ArrayList fontNames(List<FontEntry> items) {
        ArrayList names = new ArrayList<>(CollectionHelpers.sizeOrDefault(items, 10));
        Iterator<FontEntry> iterator = items.iterator();
        while (iterator.hasNext()) {
            names.add(iterator.next().name);
        }
        return names;
    }

    /**
     * The path is tried as a file first, then as an asset. A font that fails to load is cached as
     * Typeface.DEFAULT, so it is not retried and its failure is logged once per entry for this
     * adapter.
     */
    public final Typeface loadTypeface(FontEntry entry) {
        LinkedHashMap typefaceCache = this.typefaceCache;
        Object typeface = typefaceCache.get(entry);
        if (typeface == null) {
            try {
                String path = entry.path;
                typeface = new File(path).exists() ? FS.typefaceCreateFromFile(path)
                        : FS.typefaceCreateFromAsset(getContext().getAssets(), path);
            } catch (Exception e) {
                Logger.logFatalTagged("ReaderDisplayOptionsAdapter", "Failed to load font " + entry.path + " for " + entry.name);
                typeface = Typeface.DEFAULT;
            }
            typefaceCache.put(entry, typeface);
        }
        return (Typeface) typeface;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        List<FontEntry> items = this.items;
        textView.setTypeface(loadTypeface(items.get(position)));
        DownloadIconState themeSource = this.themeSource;
        if (themeSource != null) {
            ReaderTheme theme = (ReaderTheme) themeSource;
            TintApplier.applyTextTheme(textView, theme.textColor,
                    items.get(position).selected ? theme.selectedTextColor : theme.unselectedTextColor);
        }
        return textView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTypeface(loadTypeface(items.get(position)));
        DownloadIconState themeSource = this.themeSource;
        if (themeSource != null) {
            TintApplier.applyTextTheme(textView, ((ReaderTheme) themeSource).textColor, null);
        }
        return textView;
    }
}
