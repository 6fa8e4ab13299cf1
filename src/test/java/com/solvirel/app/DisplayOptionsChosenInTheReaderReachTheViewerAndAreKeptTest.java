package com.solvirel.app;

import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.ReaderDisplayOptionsView;
import com.solvirel.presentation.document.ReaderToolbarView;
import com.solvirel.presentationia.document.ReaderDisplayOption;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ReaderFont2;
import unnamed.ReaderLineSpacingModel;
import unnamed.ReaderThemeModel;

/**
 * The reader's display options list the page themes, line spacings and the bundled fonts (in the font menu);
 * the night theme, the large line spacing and the sans-serif font chosen there are sent to the viewer, and when the book is opened again
 * the reader prepares the viewer with them and the display options show them chosen.
 */
@RunWith(AppHostRunner.class)
public class DisplayOptionsChosenInTheReaderReachTheViewerAndAreKeptTest {

    @Test
    public void theNightThemeAndLargeSpacingGoToTheViewerAndAreChosenOnTheNextOpen() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            ActivityController<EpubReaderActivity> screen = theReaderShowingTheBook();
            EpubReaderActivity reader = screen.get();
            WebView viewer = reader.findViewById(R.id.webView);

            // The user leaves the app and comes back: the reader reads its display options when it resumes (on the
            // first resume the book isn't loaded yet and they stay empty: see the report).
            screen.pause().resume();
            ReaderDisplayOptionsView options = theDisplayOptions(reader);
            assertFalse(night(options).isSelected());
            // The user taps the toolbar's display actions: the display options show; a tap on the night theme's swatch.
            assertNotEquals(View.VISIBLE, options.getVisibility());
            ReaderToolbarView bar = ((View) options.getParent()).findViewById(R.id.toolbar);
            ((MaterialToolbar) bar.getToolbarBinding().secondary).getMenu().performIdentifierAction(R.id.menu_item_doc_display_actions, 0);
            framesUntil(() -> options.getVisibility() == View.VISIBLE && nightSwatch(options) != null);
            nightSwatch(options).performClick();
            idleUntil(() -> ("javascript:android.onNewPageChangeSource(\"THEME_CHANGE\");"
                    + "mobileAppUI.themer.setActiveThemeIndex(1)").equals(shadowOf(viewer).getLastLoadedUrl()));
            idleUntil(() -> night(options).isSelected());
            options.getOnOptionSelectedListener().onOptionChosen(large(options));
            idleUntil(() -> ("javascript:android.onNewPageChangeSource(\"LINE_SPACING_CHANGE\");"
                    + "mobileAppUI.setLineSpacing(\"large\")").equals(shadowOf(viewer).getLastLoadedUrl()));
            // The font menu lists the four bundled fonts in their display order, the first chosen; Sans Serif is picked.
            assertEquals(List.of("Serif", "Modern", "Sans Serif", "Vintage"), fontNames(options));
            assertTrue(fonts(options).get(0).isSelected());
            framesUntil(() -> fontMenu(options) != null && fontMenu(options).getCount() == 4);
            assertEquals("Serif", fontMenu(options).getSelectedItem());
            fontMenu(options).setSelection(2);
            idleUntil(() -> ("javascript:android.onNewPageChangeSource(\"FONT_CHANGE\");"
                    + "mobileAppUI.setFontStyle(\"sans_serif\")").equals(shadowOf(viewer).getLastLoadedUrl()));

            // The user closes the book and opens it again.
            Intent opened = reader.getIntent();
            reader.getOnBackPressedDispatcher().onBackPressed();
            idleUntil(reader::isFinishing);
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();

            ActivityController<EpubReaderActivity> screenAgain = Robolectric.buildActivity(EpubReaderActivity.class, opened).setup();
            EpubReaderActivity again = screenAgain.get();
            WebView viewerAgain = again.findViewById(R.id.webView);
            idleUntil(() -> shadowOf(viewerAgain).getLastLoadedUrl() != null);
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewerAgain).getJavascriptInterface("android");
            shadowOf(viewerAgain).getWebViewClient().onPageFinished(viewerAgain, shadowOf(viewerAgain).getLastLoadedUrl());
            idleUntil(() -> shadowOf(viewerAgain).getLastLoadedUrl().startsWith("javascript:android.onConfigureViewerStart("));
            ScriptsSeen.scripts.clear();
            fromThePage(bridge::onViewerReady);
            idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("LoadingFragment") == null);
            String prepared = null;
            for (String script : ScriptsSeen.scripts) {
                if (script.startsWith("javascript:android.onPrepareViewerForDisplay(")) {
                    prepared = script;
                }
            }
            assertNotNull(prepared);
            assertTrue(prepared, prepared.endsWith(", \"large\", \"horizontal\", 1.0, 1)"));
            assertTrue(prepared, prepared.contains("(2.0, \"sans_serif\", "));
            screenAgain.pause().resume();
            ReaderDisplayOptionsView optionsAgain = theDisplayOptions(again);
            idleUntil(() -> night(optionsAgain).isSelected() && large(optionsAgain).isSelected()
                    && fonts(optionsAgain).get(2).isSelected());
        }
    }

    /** The reader's display options, once they list the page themes. */
    private static ReaderDisplayOptionsView theDisplayOptions(EpubReaderActivity reader) throws InterruptedException {
        ReaderDisplayOptionsView options = reader.findViewById(R.id.displayOptionsMenu);
        idleUntil(() -> themes(options) != null);
        return options;
    }

    private static ReaderLineSpacingModel large(ReaderDisplayOptionsView options) {
        for (ReaderDisplayOption option : options.getOptions()) {
            if (option instanceof ReaderDisplayOption.LineSpacingOption) {
                for (ReaderLineSpacingModel spacing : ((ReaderDisplayOption.LineSpacingOption) option).getLineSpacings()) {
                    if ("large".equals(spacing.getLineSpacingName())) {
                        return spacing;
                    }
                }
            }
        }
        throw new AssertionError("No large line spacing in " + options.getOptions());
    }

    /** The options' font menu, once its row is laid out. */
    private static Spinner fontMenu(ReaderDisplayOptionsView options) {
        return options.findViewById(R.id.fontMenu);
    }

    private static List<ReaderFont2> fonts(ReaderDisplayOptionsView options) {
        for (ReaderDisplayOption option : options.getOptions()) {
            if (option instanceof ReaderDisplayOption.EpubFontOption) {
                return ((ReaderDisplayOption.EpubFontOption) option).getFonts();
            }
        }
        throw new AssertionError("No fonts in " + options.getOptions());
    }

    private static List<String> fontNames(ReaderDisplayOptionsView options) {
        List<String> names = new ArrayList<>();
        for (ReaderFont2 font : fonts(options)) {
            names.add(font.getFontHumanName());
        }
        return names;
    }

    private static ReaderDisplayOption.ThemeOption themes(ReaderDisplayOptionsView options) {
        for (ReaderDisplayOption option : options.getOptions()) {
            if (option instanceof ReaderDisplayOption.ThemeOption) {
                return (ReaderDisplayOption.ThemeOption) option;
            }
        }
        return null;
    }

    /** The night theme's swatch in the options' theme row, once the row is laid out. */
    private static View nightSwatch(ReaderDisplayOptionsView options) {
        ViewGroup row = options.findViewById(R.id.themeControl);
        return row == null ? null : row.getChildAt(themes(options).getThemes().indexOf(night(options)));
    }

    private static ReaderThemeModel night(ReaderDisplayOptionsView options) {
        for (ReaderThemeModel theme : themes(options).getThemes()) {
            if ("Night".equals(theme.getThemeName())) {
                return theme;
            }
        }
        throw new AssertionError("No night theme in " + themes(options));
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }

    /**
     * The WebView as Robolectric's, which keeps only the last script loaded: each script the reader loads seen. Named in
     * robolectric.properties for every test: a shadow of one class's own would give it a sandbox of its own, and the
     * native runtime that a second sandbox loads again in the same JVM can crash it.
     */
    @Implements(WebView.class)
    public static class ScriptsSeen extends ShadowWebView {
        static final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            scripts.add(url);
            super.loadUrl(url);
        }
    }
}
