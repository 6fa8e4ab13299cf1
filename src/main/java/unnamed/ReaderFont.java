package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

public enum ReaderFont implements AppFont {
    /**
     * Display names are read from string resources when the enum is first loaded, so
     * SolvirelApp.instance must be set by then; later locale changes don't update them.
     */
    VOLLKORN("mpub/fonts/local/vollkorn--.ttf", SolvirelApp.instance.getString(R.string.font_vollkorn_human_name)),
    NOTO("mpub/fonts/local/noto--.ttf", SolvirelApp.instance.getString(R.string.font_noto_human_name)),
    HARRIET("mpub/fonts/local/harriet-text--.ttf", SolvirelApp.instance.getString(R.string.font_harriet_human_name)),
    NOTO_SANS("mpub/fonts/local/noto-sans--.ttf", SolvirelApp.instance.getString(R.string.font_noto_sans_human_name));

    public final String path;

    public final String displayName;

    ReaderFont(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    /**
     * Hands this constant to TypefaceCache instead of loading the font file here.
     */
    public final Typeface getTypeface(Context context) {
        return TypefaceCache.getTypeface(this, context);
    }

    @Override
    public final String getAssetPath() {
        return this.path;
    }
}
