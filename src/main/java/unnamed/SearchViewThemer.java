package unnamed;

import com.pspdfkit.ui.search.PdfSearchViewModular;

/** Gives the PDF search panel the reader theme's background. */
public final class SearchViewThemer {
    private SearchViewThemer() {
    }

    public static void apply(PdfSearchViewModular searchView, ReaderTheme theme) {
        searchView.setBackgroundColor(theme.getBackgroundArgb());
    }
}
