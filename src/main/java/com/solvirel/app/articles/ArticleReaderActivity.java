/*
 * Hosts the article reader fragment in a single frame and builds its navigation router, two view
 * models and an activity-result launcher in onCreate. Each touch stores its vertical position on
 * the fragment before dispatch. A text-selection action mode gets the reader's own menu and asks
 * the web view's JavaScript bridge for the selected text for dictionary lookup. Ending the mode
 * resets the fragment's dictionary popup. The touch and action-mode handlers read readerFragment,
 * which onCreate sets by creating a new fragment or by finding the restored one.
 */
package com.solvirel.app.articles;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.ContentIndex;
import androidx.lifecycle.ViewModelStore;
import unnamed.IntentNavDestinationHandler;
import unnamed.NavDrawerConfig;
import unnamed.LauncherRegistry;
import unnamed.BackPressCallback;
import unnamed.ErrorReporter;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ActionViewModel;
import unnamed.DispatchingCallback;
import androidx.fragment.app.FragmentTransaction;
import unnamed.NavigationGraphProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.DictionaryPopup;
import unnamed.SuspendCaseLambda3;
import unnamed.CoroutineLauncher2;
import unnamed.ModelFactory;
import unnamed.ReportIssueAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ModelRegistry;
import unnamed.ArticleReaderViewModel;
import unnamed.AppComponent;
import unnamed.AppContainer;
import unnamed.ActionModeMenuListener;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public class ArticleReaderActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {

    /**
     * Same value as Activity.RESULT_CANCELED; onActivityResult compares the result code against
     * it.
     */
    public static final int ZERO_CODE = 0;

    /**
     * Null when no mode is open, so only the first mode gets the custom menu until
     * onActionModeFinished clears this field.
     */
    public ActionMode actionMode;
    public ArticleReaderFragment readerFragment;
    public ArticleReaderViewModel readerViewModel;
    public ModelRegistry viewModelFactory;
    public LauncherRegistry activityResultHelper;
    public NavDrawerConfig navigationGraph;

    public ActionViewModel sharedViewModel;

    @Override
    public final boolean shouldShowGlobalStatusBar() {
        return false;
    }

    @Override
    public final void handleRequestedOrientation() {
        // Override the behavior of base class.
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
            // Stored before the event reaches child views, so the fragment has the Y of every
            // touch, including ones a child consumes.
            readerFragment.lastOffset = event.getY();

        return super.dispatchTouchEvent(event);
    }

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        // Clearing the field lets the next selection install the reader menu again.
        actionMode = null;
        DictionaryPopup panel = readerFragment.dictionaryPanel;
        if (panel != null) {
            // Passes 0 and an empty string to the popup once the selection has ended.
            panel.updateDefinition(0, "");
        }
        super.onActionModeFinished(mode);
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        // If a mode is already tracked, its menu is left unchanged, but the selection is still
        // sent to the web view below.
        if (actionMode == null) {
            actionMode = mode;

            Menu menu = actionMode.getMenu();
            // Removes the items the mode arrived with, so only the inflated reader items remain.
            menu.clear();

            mode.getMenuInflater().inflate(R.menu.article_reader_action_mode, menu);

            for (int ix = 0; ix < menu.size(); ix++) {
                MenuItem childItem = menu.getItem(ix);
                // Each item gets its own listener bound to this activity.
                MenuItem.OnMenuItemClickListener listener = new ActionModeMenuListener(this);
                childItem.setOnMenuItemClickListener(listener);
            }
        }

        ArticleWebView webView = readerFragment.webView;
        FS.trackWebView(webView);
        // The script runs in the page and passes the current selection string to its jsBridge
        // object. This happens on every started mode, even one whose menu was left unchanged.
        webView.loadUrl("javascript:jsBridge.onTextSelectedForDictionary(window.getSelection().toString())");
        super.onActionModeStarted(mode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 34 ending with result 0 closes the reader. Every result is still passed to
        // super first.
        if (requestCode == 34 && resultCode == ZERO_CODE) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         AppComponent applicationComponent = AppContainer.component;
        // The reader's router: IntentNavDestinationHandler handles the five destinations
        // NavDrawerConfig hides (quick view, book page, contact us, chatbot), as EndOfPreviewActivity.
        this.navigationGraph = new NavDrawerConfig(new IntentNavDestinationHandler(
                (LauncherRegistry) applicationComponent.launcherRegistryProvider.get()
        ));

        // Both come from the app-wide component. The launcher registry provider was already used
        // for the router above.
        viewModelFactory = (ModelRegistry) AppContainer.component.modelRegistryProvider.get();
        activityResultHelper = (LauncherRegistry) AppContainer.component.launcherRegistryProvider.get();

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider readerProvider = new ViewModelProvider(viewModelStore, defaultFactory, defaultExtras);
        KClass readerClass = Reflection.getOrCreateKotlinClass(ArticleReaderViewModel.class);
        String readerClassName = readerClass.getQualifiedName();
        // The qualified name is null for local or anonymous classes. onCreate then reports the
        // failure and returns before the content view or fragment is set up.
        if (readerClassName == null) {
            ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Same key the default ViewModel provider uses for a class
        readerViewModel = (ArticleReaderViewModel) readerProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(readerClassName), readerClass);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle("");

        setContentView(R.layout.framelayout);

        // On a fresh start the fragment gets the launching intent's extras. After recreation the
        // fragment manager has already restored it, so it is found by frame id instead of adding a
        // second copy.
        if (savedInstanceState == null) {
            readerFragment = new ArticleReaderFragment();
            readerFragment.setArguments(getIntent().getExtras());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, readerFragment, null);
            transaction.commit();
        } else {
            readerFragment = (ArticleReaderFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
        }

        final ArticleReaderViewModel viewModel = readerViewModel;
        // Starts work on the reader view model as soon as it exists, before the shared view model
        // is built.
        CoroutineLauncher2.launch(viewModel, null, null, null, null, null, new SuspendCaseLambda3(viewModel, null, 11), 31);

        ModelRegistry viewModelFactory = ArticleReaderActivity.this.viewModelFactory;

        // Unlike the reader view model, the shared one is built from the intent extras and the
        // registry.
        ModelFactory factory = new ModelFactory(getIntent().getExtras(), viewModelFactory);

        ViewModelProvider sharedProvider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
        KClass sharedClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        String sharedClassName = sharedClass.getQualifiedName();
        if (sharedClassName == null) {
            ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        sharedViewModel = (ActionViewModel) sharedProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sharedClassName), sharedClass);

        // The report-issue screen's action goes to this activity's shared view model, as in
        // EndOfPreviewActivity.
        Function1<ReportIssueAction, Unit> creator = action -> {
            this.sharedViewModel.handleAction(action);
            return Unit.INSTANCE;
        };
        // Registered inside onCreate because the activity result API requires registration before
        // the activity reaches STARTED.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new DispatchingCallback(
                        20,
                        this,
                        creator));

        // Hands the launcher to the registry so other code can start activities whose results come
        // back through the dispatching callback.
        activityResultHelper.register(this, launcher);

        // The callback is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(2, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through the same back handling as the system back button,
            // including the callback from onCreate. Super is still called afterwards.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
