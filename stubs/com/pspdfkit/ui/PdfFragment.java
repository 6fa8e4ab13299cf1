// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// fragment that shows a document. The stand-in holds the document source, configuration, page and
// listeners the app sets; it has no renderer, so it opens no document (getDocument stays null) and
// its view is empty.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.projection.PdfProjection;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class PdfFragment extends Fragment {

    private Uri documentUri;
    private DataProvider dataProvider;
    private String password;
    private PdfConfiguration configuration;
    private PdfDocument document;
    private TextSelection textSelection;
    private int pageIndex;
    private final CopyOnWriteArrayList<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TextSelectionManager.OnTextSelectionChangeListener> textSelectionListeners =
            new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<PdfDrawableProvider> drawableProviders = new CopyOnWriteArrayList<>();

    public static PdfFragment newInstance(Uri documentUri, PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        fragment.documentUri = documentUri;
        fragment.configuration = configuration;
        return fragment;
    }

    public static PdfFragment newInstance(DataProvider dataProvider, String password, PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        fragment.dataProvider = dataProvider;
        fragment.password = password;
        fragment.configuration = configuration;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return document == null ? -1 : pageIndex;
    }

    public void setPageIndex(int pageIndex, boolean animated) {
        if (document != null && pageIndex >= 0 && pageIndex < document.getPageCount()) {
            this.pageIndex = pageIndex;
            for (DocumentListener listener : documentListeners) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    /** The zoom of the given page; 1 is the page fitted to the view, and no page is zoomed here. */
    public float getZoomScale(int pageIndex) {
        return 1.0f;
    }

    public void executeAction(Action action) {
    }

    public void addDocumentListener(DocumentListener listener) {
        documentListeners.addIfAbsent(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOnTextSelectionChangeListener(TextSelectionManager.OnTextSelectionChangeListener listener) {
        textSelectionListeners.addIfAbsent(listener);
    }

    public void removeOnTextSelectionChangeListener(TextSelectionManager.OnTextSelectionChangeListener listener) {
        textSelectionListeners.remove(listener);
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.addIfAbsent(provider);
    }

    public void removeDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.remove(provider);
    }

    public TextSelection getTextSelection() {
        return textSelection;
    }

    /** Selects text on a page; without an open document there is nothing to select. */
    public void enterTextSelectionMode(int pageIndex, Range textRange) {
    }

    /** Leaves the active mode (text selection, annotation editing). */
    public void exitCurrentlyActiveMode() {
        TextSelection previous = textSelection;
        if (previous != null) {
            for (TextSelectionManager.OnTextSelectionChangeListener listener : textSelectionListeners) {
                listener.onBeforeTextSelectionChange(null, previous);
            }
            textSelection = null;
            for (TextSelectionManager.OnTextSelectionChangeListener listener : textSelectionListeners) {
                listener.onAfterTextSelectionChange(null, previous);
            }
        }
    }

    /** Maps page points to view points; with no pages laid out it throws, as the SDK does then. */
    public PdfProjection getViewProjection() {
        return (point, index) -> {
            throw new IllegalStateException("No document is laid out in this fragment.");
        };
    }
}
