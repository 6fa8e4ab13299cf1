/*
 * Base fragment for a reader side page that lists a document's chapters or annotations in a
 * RecyclerView, coloured by the reader theme. onCreate resolves its dependencies from the app
 * component, lets readArguments (extended by subclasses) fill the document, theme, source and
 * annotation fields, then logs the view once. onViewCreated binds the layout's views, builds the
 * list through the overridable createAdapter, enables pull-to-refresh only when a subclass
 * supplies a listener, themes the page and pads it clear of a navigation bar. Subclasses provide
 * the title, format type, analytics event and refresh listener, and may set a left divider margin.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import java.util.ArrayList;

import unnamed.AnnotationData;
import unnamed.AnnotationDataBridge;
import unnamed.AppComponent;
import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.ChapterMenuOption;
import unnamed.DividerProvider;
import unnamed.DividerItemDecoration3;
import unnamed.Document3;
import unnamed.ResourceUtils;
import unnamed.MultiViewTypeAdapter;
import unnamed.PageInsets;
import unnamed.PreferencesStore;
import unnamed.ReaderTheme;
import unnamed.RefreshListener;
import unnamed.ThemeColor;
import unnamed.ThemeProvider;
import unnamed.ViewThemeHelper;

public abstract class ChaptersAndAnnotationsPageFragment extends Fragment implements DividerProvider {

    public Document3 document;
    public ReaderTheme theme;
    public ThemeProvider themeProvider;

    public RecyclerView recyclerView;
    public MultiViewTypeAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Its sharedPreferences field holds the annotation sort preference that getSortOrder reads.
     */
    public PreferencesStore preferences;
    /**
     * Filled from the arguments and never null after readArguments; the annotation pages sort it
     * in place, and removeAnnotation shrinks it.
     */
    public ArrayList annotations;

    public View emptyStateContainer;
    public View emptyHighlightContainer;
    public View emptyNoteContainer;
    public TextView emptyTitleText;
    public TextView emptyHighlightText;
    public TextView emptyBookmarkText;
    public TextView emptyNoteText;
    public ImageView emptyHighlightIcon;
    public ImageView emptyBookmarkIcon;
    public ImageView emptyNoteIcon;

    /**
     * Set only for non-audiobook documents in onViewCreated, and reused by onConfigurationChanged,
     * which checks the same condition before reading it.
     */
    public PageInsets insetsPadding;
    public String source;
    public boolean isPreview;
    /** Lists every annotation on its own row, without joining notes to the highlight at their place. */
    public boolean groupingDisabled;
    public boolean isFiltered;

    public AnnotationDataBridge annotationDataBridge;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent component = AppContainer.component;
        preferences = (PreferencesStore) component.preferencesStoreProvider.get();
        annotationDataBridge = (AnnotationDataBridge) component.annotationDataBridgeProvider.get();
        // Resolved for its injection side effects only; the instance is not kept
        component.dependencyProvider.get();
        themeProvider = (ThemeProvider) component.themeProviderProvider.get();

        // Arguments are read before logging because logListViewed uses document, source,
        // annotations and subclass fields that readArguments fills.
        readArguments();
        setHasOptionsMenu(true);

        // A non-null state means the fragment is being recreated, for example after rotation, so
        // the view event is logged only on first creation.
        if (savedInstanceState == null) {
            logListViewed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chapters_annotations_page, container, false);
    }

    public void readArguments() {

        Bundle arguments = requireArguments();
        String themeName = arguments.getString("THEME");
        document = arguments.getParcelable("document");
        // theme stays null when THEME is absent; onViewCreated and onPrepareOptionsMenu read it
        // without a check, so the argument is needed.
        if (themeName != null) {
            theme = ReaderTheme.fromName(themeName);
        }
        source = arguments.getString("SOURCE");
        isPreview = arguments.getBoolean("IS_PREVIEW");
        annotations = arguments.getParcelableArrayList("ANNOTATIONS");
        // A missing ANNOTATIONS list becomes an empty one, so later code can size, sort and search
        // it without null checks.
        if (annotations == null) {
            annotations = new ArrayList();
        }
    }

    public abstract void logListViewed();

    public abstract String getFormatType();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tells the target fragment, if one was set, that this page has closed, using request code
        // 19 with RESULT_OK and no data.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(19, Activity.RESULT_OK, null);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing drops any items added elsewhere, so this page shows only the themed title and
        // back arrow.
        menu.clear();
        if (getActivity() != null) {
            ((SolvirelActionBarActivity) getActivity()).getSupportActionBar().setTitle(getTitleResId());

            ReaderTheme readerTheme = theme;
            SolvirelActionBarActivity activity = (SolvirelActionBarActivity) requireActivity();
            androidx.appcompat.app.ActionBar supportActionBar = activity.getSupportActionBar();
            ThemeColor textColor = new ThemeColor(readerTheme.getPrimaryTextArgb());
            supportActionBar.setHomeAsUpIndicator(AppUtils.tintedDrawableFromResource(R.drawable.pointer_back_24, getContext(), textColor.colorInt()));
            // The title must already be set above, because the span is built from the action bar's
            // current title; the span covers every character from 0 to length, so the whole title
            // takes the theme's primary text colour.
            SpannableString title = new SpannableString(supportActionBar.getTitle());
            title.setSpan(new ForegroundColorSpan(textColor.colorInt()), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            supportActionBar.setTitle(title);
            activity.setToolbarBackgroundColor(readerTheme.getBackgroundArgb());
        }
    }

    public abstract int getTitleResId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyStateContainer = view.findViewById(R.id.emptyStateContainer);
        emptyHighlightContainer = view.findViewById(R.id.emptyHighlightContainer);
        emptyNoteContainer = view.findViewById(R.id.emptyNoteContainer);
        emptyTitleText = view.findViewById(R.id.emptyTitle);
        emptyHighlightText = view.findViewById(R.id.emptyHighlightText);
        emptyBookmarkText = view.findViewById(R.id.emptyBookmarkText);
        emptyNoteText = view.findViewById(R.id.emptyNoteText);
        emptyHighlightIcon = view.findViewById(R.id.emptyHighlightIcon);
        emptyBookmarkIcon = view.findViewById(R.id.emptyBookmarkIcon);
        emptyNoteIcon = view.findViewById(R.id.emptyNoteIcon);

        // Must follow the view lookups, since it uses recyclerView and reads theme for the divider
        // colour.
        setupRecyclerView();

        RefreshListener refreshListener = createRefreshListener();

        // A null listener from the subclass turns the pull gesture off entirely; otherwise the
        // spinner uses the theme's accent colour.
        if (refreshListener != null) {
            swipeRefresh.setEnabled(true);
            swipeRefresh.setOnRefreshListener(refreshListener);
            swipeRefresh.setColorSchemeColors(theme.getAccentArgb());
        } else {
            swipeRefresh.setEnabled(false);
        }

        ViewThemeHelper.themeBackground(view, new ThemeColor(theme.getBackgroundArgb()));

        TextView[] textViews = {emptyTitleText, emptyHighlightText, emptyBookmarkText, emptyNoteText};
        for (TextView textView : textViews) {
            ViewThemeHelper.themeText(textView, new ThemeColor(theme.getPrimaryTextArgb()), null);
        }

        ImageView[] imageViews = {emptyHighlightIcon, emptyBookmarkIcon, emptyNoteIcon};
        for (ImageView imageView : imageViews) {
            ViewThemeHelper.themeImage(imageView, new ThemeColor(theme.getPrimaryTextArgb()));
        }

        // Audiobooks skip the inset padding, which also leaves insetsPadding unset for them.
        if (!document.isAudiobook()) {
            PageInsets insets = new PageInsets();
            insets.view = view;
            Context context = view.getContext();
            insets.context = context;
            Display defaultDisplay = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            defaultDisplay.getSize(size);
            Point realSize = new Point();
            defaultDisplay.getRealSize(realSize);
            // A navigation bar is assumed when the real display exceeds the usable area or no hardware keys exist
            boolean hasNavigationBar;
            // Example: a usable area of 1080x2208 on a real display of 1080x2340 fails this test,
            // so a bar is assumed; when both sizes match, a bar is assumed only if the device has
            // neither a permanent menu key nor a hardware back key.
            if (realSize.y <= size.y && realSize.x <= size.x) {
                boolean hasPermanentMenuKey = ViewConfiguration.get((Activity) context).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                hasNavigationBar = !hasPermanentMenuKey && !hasBackKey;
            } else {
                hasNavigationBar = true;
            }
            insets.hasNavigationBar = hasNavigationBar;
            // A screenWidthDp of 480 or more counts as wide, and wide screens keep the bar's
            // padding at the bottom even in landscape.
            insets.isWideScreen = context.getResources().getConfiguration().screenWidthDp >= 480;
            insets.topPadding = context.getResources().getDimensionPixelOffset(R.dimen.reader_fragment_top_padding);
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform has no such dimension, and the height then
            // falls back to 0 pixels.
            insets.navigationBarHeight = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
            insetsPadding = insets;
            int rightPadding = insets.navigationBarHeight;
            int bottomPadding;
            // The bar's height goes to the bottom in portrait or on wide screens, and to the right
            // in landscape on narrow ones; with a 126 px bar, portrait gives padding (0, top, 0,
            // 126) and narrow landscape gives (0, top, 126, 0); with no bar, both are 0.
            if (insets.hasNavigationBar) {
                if (((Context) insets.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        || insets.isWideScreen) {
                    bottomPadding = rightPadding;
                    rightPadding = 0;
                } else {
                    bottomPadding = 0;
                }
            } else {
                rightPadding = 0;
                bottomPadding = 0;
            }
            view.setPadding(0, insets.topPadding, rightPadding, bottomPadding);
        }
    }

    public MultiViewTypeAdapter createAdapter() {
        return new MultiViewTypeAdapter(this, annotations);
    }

    /** Builds the rows again from the annotations (the adapter copies them when it is made). */
    public final void refresh() {
        // Before onViewCreated there is no list to attach to, so the call then does nothing.
        if (recyclerView != null) {
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /** Drops an annotation the reader deleted from the list. */
    public final void removeAnnotation(AnnotationData annotation) {
        // List.remove matches by equals and drops only the first match; the rows are rebuilt only
        // when something was actually removed.
        if (annotations.remove(annotation)) {
            refresh();
        }
    }

    public final void setupRecyclerView() {
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The divider drawable is tinted with the theme's divider colour; if the result is null,
        // no divider decoration is added.
        Drawable divider = AppUtils.tintDrawable(ResourceUtils.getResourceDrawable(requireActivity(), R.drawable.divider), theme.getDividerArgb());
        if (divider != null) {
            DividerItemDecoration3 items = new DividerItemDecoration3(divider, this);
            recyclerView.addItemDecoration(items);
        }
    }

    @Override
    public int getExtraMarginLeft(RecyclerView parent, int position) {
        // The defaults are zero margins and a divider on every row; only the left margin can be
        // overridden, as the other two methods are final.
        return 0;
    }

    @Override
    public final int getExtraMarginRight(RecyclerView parent, int position) {
        return 0;
    }

    @Override
    public final boolean shouldShowDividerForRow(RecyclerView recyclerView, int position) {
        return true;
    }

    public abstract RefreshListener createRefreshListener();

    public final ChapterMenuOption getSortOrder() {

        // The empty default sends an unset preference to the blank case below.
        String sortSetting = ((SharedPreferences) preferences.sharedPreferences).getString("annotations_sort_pref", "");
        boolean blank = true;
        int length = sortSetting.length();
        // Example: "" and "  " are both blank and give POSITION_IN_BOOK_BEGINNING; any other text
        // must be an exact constant name, since Enum.valueOf throws IllegalArgumentException
        // otherwise.
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(sortSetting.charAt(i))) {
                blank = false;
                break;
            }
        }
        return (blank ?
                ChapterMenuOption.POSITION_IN_BOOK_BEGINNING :
                ChapterMenuOption.valueOf(sortSetting)
        );
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the padding for the new orientation from the insets saved in onViewCreated;
        // the navigation bar and wide-screen flags are not measured again.
        if (!document.isAudiobook()) {
            PageInsets insets = insetsPadding;
            int rightPadding = insets.navigationBarHeight;
            int bottomPadding;
            if (insets.hasNavigationBar) {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT || insets.isWideScreen) {
                    // Unlike the first layout, the bottom padding here adds the reader bottom
                    // margin to the bar height.
                    bottomPadding = ((Context) insets.context).getResources()
                            .getDimensionPixelOffset(R.dimen.reader_fragment_bottom_margin) + rightPadding;
                    rightPadding = 0;
                } else {
                    bottomPadding = 0;
                }
            } else {
                bottomPadding = 0;
                rightPadding = 0;
            }
            ((View) insets.view).setPadding(0, insets.topPadding, rightPadding, bottomPadding);
        }
    }
}
