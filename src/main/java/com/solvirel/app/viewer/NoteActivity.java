/*
 * Hosts the note editor. It reads the note id, content, theme name and highlight from the
 * launching intent, then styles every view from the resolved reader theme, and finally returns the
 * edited text to the caller as an activity result. onCreate binds all views before theming them,
 * because the theme calls touch those fields. Back presses and the toolbar up arrow both go
 * through closeEditor. closeEditor logs analytics, picks "delete_pressed" for empty text or
 * "close_pressed" otherwise, stores the result via setNoteResult and finishes. The save and delete
 * buttons get NoteClickListener instances with codes 0 and 1.
 */
package com.solvirel.app.viewer;

import androidx.activity.OnBackPressedCallback;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ExposedScrollView;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.SolvirelToolbar;
import com.solvirel.app.ui.TextInputLayout;

import java.util.HashMap;

import androidx.appcompat.app.ActionBar;
import unnamed.AnalyticsEventHub;
import unnamed.AppHelpers3;
import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.ThemeColor;
import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.LongHolder;
import unnamed.MultiRoleHelper;
import unnamed.MultiTextWatcher;
import unnamed.NamedItem2;
import unnamed.NavigationGraphProvider;
import unnamed.NoteClickListener;
import unnamed.FontSizeStyleFactory;
import unnamed.ReaderTheme;
import unnamed.ResultUtils;
import unnamed.TaskRunner2;
import unnamed.ViewThemeHelper;
import unnamed.UiUtils;
import unnamed.NoteScrollListener;

public class NoteActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler();

    public final TaskRunner2 actionCallback = new TaskRunner2(2, this);

    public View noteContainer;
    public Button deleteButton;
    public Button saveButton;

    public View noteLayout;
    public TextView highlightView;
    public TextInputLayout contentLayout;
    public EditText contentEditText;

    public FontSizeStyleFactory readerConfig;

    public ReaderTheme theme;

    /**
     * Returned by getNavigationGraph to satisfy NavigationGraphProvider.
     */
    public LayoutSpec navigationGraph;

    /**
     * A value of 0 means the intent carried no "note_id". The delete button is relabelled Cancel
     * in that case.
     */
    public long noteId;

    @Override
    public final void lockToPortrait() {
        // This screen is not locked to portrait.
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first because it is handed to the theme helper below as the default theme.
        readerConfig = AppContainer.component.fontSizeStyleFactory();

        this.navigationGraph = new LayoutSpec(8);

        // Must come before the findViewById calls below, which would otherwise find no views.
        setContentView(R.layout.reader_note);

        // Fade the activity in.
        overridePendingTransition(R.anim.fade_in_quickly, R.anim.fade_out_quickly);

        // Bind views.
        noteLayout = findViewById(R.id.layoutNote);
        noteContainer = findViewById(R.id.readerNoteContainer);
        saveButton = (Button) findViewById(R.id.buttonSave);
        deleteButton = (Button) findViewById(R.id.buttonDelete);
        highlightView = (TextView) findViewById(R.id.textHighlight);
        contentLayout = (TextInputLayout) findViewById(R.id.textContentLayout);
        contentEditText = (EditText) findViewById(R.id.textContent);

        // Process data.
        Intent intent = getIntent();
        // Defaults to 0L when the caller passes no id. The same value is echoed back in the result
        // intent.
        noteId = intent.getLongExtra("note_id", 0L);

        // Setup theme for the note to use.
        FontSizeStyleFactory readerConfig = this.readerConfig;
        // The theme name is null when the "note_theme_name" extra is absent. MultiRoleHelper
        // resolves the current theme from that name together with readerConfig.
        NamedItem2 readerThemeConfig = new NamedItem2(intent.getStringExtra("note_theme_name"));
        MultiRoleHelper helper = new MultiRoleHelper(readerThemeConfig, readerConfig);
        theme = helper.getCurrentTheme();

        // Load the note content.
        String noteContent = "";
        // The hasExtra guard keeps the empty default when the extra is absent. A present but null
        // extra still yields null, which the check below handles.
        if (intent.hasExtra("note_content")) {
            noteContent = intent.getStringExtra("note_content");
        }
        // For example, no "note_content" extra gives "", so isNewNote is true and the title
        // becomes notes_title. Any non-empty text gives notes_edit_title.
        boolean isNewNote = noteContent == null || noteContent.length() == 0;

        // Set up the ActionBar for editing a new note or editing note content.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.close_24);
        if (isNewNote) {
            actionBar.setTitle(R.string.notes_title);
        } else {
            actionBar.setTitle(R.string.notes_edit_title);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Set up text input.
        contentEditText.addTextChangedListener(new MultiTextWatcher(2, this));
        // The watcher is added before setText, so it also receives the change caused by loading
        // the initial content.
        contentEditText.setText(noteContent);
        // The highlight view is always made visible. Without a "node_highlight" extra it keeps
        // whatever text the layout gives it.
        highlightView.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("node_highlight")) {
            // Wraps the highlighted passage in curly double quotes.
            highlightView.setText("\u201c" + getIntent().getStringExtra("node_highlight") + "\u201d");
        }

        // Set up the click listeners
        int height = UiUtils.dpToPx(300.0F, this);
        saveButton.setOnClickListener(new NoteClickListener(this, 0));
        // With no note id the delete button acts as Cancel. It keeps the same listener, code 1.
        if (noteId == 0L) {
            deleteButton.setText(R.string.Cancel);
        }
        deleteButton.setOnClickListener(new NoteClickListener(this, 1));

        // Set up the scroll view shadows.
        final View top = findViewById(R.id.scrollShadowTop);
        final View bottom = findViewById(R.id.scrollShadowBottom);

        // The same LongHolder, starting at 0, is shared by the text watcher below and the scroll
        // listener. Both therefore read and write one value.
        LongHolder timestamp = new LongHolder();
        timestamp.value = 0;
        contentEditText.setLongClickable(false);
        contentEditText.addTextChangedListener(new MultiTextWatcher(3, timestamp));

        ExposedScrollView scrollView = (ExposedScrollView) findViewById(R.id.scrollView);
        NoteScrollListener l = new NoteScrollListener();
        l.activity = this;
        l.timestamp = timestamp;
        l.topShadow = top;
        l.bottomShadow = bottom;
        // The listener starts with the scroll shadows treated as not shown.
        l.shadowVisible = false;
        scrollView.setOnScrollListener(l);

        // Style the note.
        ThemeColor primary = new ThemeColor(theme.getBackgroundArgb());
        ThemeColor secondary = new ThemeColor(theme.getPrimaryTextArgb());
        ThemeColor accent = new ThemeColor(theme.getAccentArgb());

        // Style the toolbar.
        SolvirelToolbar toolbar = getToolbar();
        toolbar.setTitleTextColor(secondary.colorInt());
        toolbar.setNavigationIcon(AppUtils.tintDrawable(toolbar.getNavigationIcon(), secondary.colorInt()));
        toolbar.setBackgroundColor(primary.colorInt());

        // Set the background for the text area and layout.
        ViewThemeHelper.themeBackground(noteContainer, primary);
        ViewThemeHelper.themeBackground(noteLayout, primary);

        // Apply text color to the note content.
        ViewThemeHelper.themeText(highlightView, secondary, null);
        ViewThemeHelper.themeText(contentEditText, secondary, null);

        // Color the text input layout and edit text.
        int textColor = accent.colorInt();
        int textColor2 = secondary.colorInt();
        // The accent colour is passed for all three states, so the input box stroke keeps one
        // colour whatever its state.
        ColorStateList rippleForegroundColor = AppUtils.createColorStateList(textColor, textColor, textColor);
        ColorStateList tintStateList = ResultUtils.getTintPalette(secondary).getColors();
        contentLayout.setDefaultHintTextColor(tintStateList);
        contentLayout.setBoxStrokeColorStateList(rippleForegroundColor);
        contentEditText.setTextColor(textColor2);
        ColorStateList accentTintList = ResultUtils.getTintPalette(accent).getColors();
        contentEditText.setBackgroundTintList(accentTintList);

        // Style the buttons.
        ViewThemeHelper.themeButton(saveButton, ResultUtils.getPrimaryColors(theme), ResultUtils.getSecondaryColors(theme));
        ViewThemeHelper.themeButton(deleteButton, accent, null);

        // Slide the note into place.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(noteLayout, "translationY", -height, 0);
        slideIn.setDuration(300L);
        slideIn.start();

        // The callback is enabled from the start and tied to this activity's lifecycle. A back
        // press therefore runs closeEditor, which sets a result, instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeEditor();
            }
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that closing uses the same quick fade as opening.
        overridePendingTransition(R.anim.fade_in_quickly, R.anim.fade_out_quickly);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        closeEditor();
        // Returning true reports the up navigation as handled after closeEditor has already
        // finished the activity.
        return true;
    }

    public final void closeEditor() {
        String methodKey = "method";
        String versionKey = "reader_version";
        String readerVersion = "1.0";
        // A NOTE_EDITOR_CLOSED event with method "save_pressed" and reader version "1.0" is logged
        // on every close, before the text is checked.
        HashMap params = AppHelpers3.createParamsMap(methodKey, "save_pressed", versionKey, readerVersion);
        AnalyticsEventHub.logEventWithParams("NOTE_EDITOR_CLOSED", params);
        String content = contentEditText.getText().toString();
        int textLength = content.length();
        // Empty text logs a second NOTE_EDITOR_CLOSED event with "delete_pressed" and returns that
        // action. The early return keeps "close_pressed" from overwriting the result.
        if (textLength == 0) {
            HashMap deleteParams = AppHelpers3.createParamsMap(methodKey, "delete_pressed", versionKey, readerVersion);
            AnalyticsEventHub.logEventWithParams("NOTE_EDITOR_CLOSED", deleteParams);
            setNoteResult("delete_pressed");
            finish();
            return;
        }
        // Any non-empty text, even whitespace, is returned as "close_pressed".
        setNoteResult("close_pressed");
        finish();
    }

    public final void setNoteResult(String response) {
        // The result always carries the note id, the current editor text and the action, and it
        // always uses RESULT_OK. The caller tells the outcomes apart only by "note_action".
        Intent intent = new Intent();
        intent.putExtra("note_id", noteId);
        intent.putExtra("note_content", contentEditText.getText().toString());
        intent.putExtra("note_action", response);
        setResult(RESULT_OK, intent);
    }

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }
}
