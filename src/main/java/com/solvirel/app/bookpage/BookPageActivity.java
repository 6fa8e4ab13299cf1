/*
 * Hosts a standalone book page. onCreate builds the navigation graph and factories from the app
 * component, then adds a BookPageFragment on a fresh start or finds it by tag after a restore. It
 * next obtains an ActionViewModel from a factory fed with the intent extras, and registers a
 * result launcher whose report-issue results go to that view model. Back-stack and back-press
 * callbacks are installed, activity results are forwarded to the fragment, and the toolbar's up
 * button acts as a back press.
 */
package com.solvirel.app.bookpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.solvirel.api.models.Document;
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.presentation.bookpage.ContributorListFragment;

import unnamed.ActionViewModel;
import unnamed.LauncherRegistry;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppComponent;
import unnamed.AppContainer;
import unnamed.BackPressCallback;
import unnamed.BackStackChangeListener;
import unnamed.ContentIndex;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DispatchingCallback;
import unnamed.ExceptionHelper;
import unnamed.ModelFactory;
import androidx.fragment.app.FragmentTransaction;
import kotlin.reflect.KClass;
import unnamed.MainNavConfig;
import unnamed.ModelRegistry;
import unnamed.NavDestinationHandler;
import unnamed.NavigationGraphProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ReportIssueAction;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;

public class BookPageActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {

    public static final int DEFAULT_MODE = 0;

    /**
     * Null until onCreate builds it; getNavigationGraph returns it as a ContentIndex.
     */
    public MainNavConfig navigationGraph;

    @Nullable
    public ModelRegistry extrasFactory;

    public ActionViewModel bookPageViewModel;

    public LauncherRegistry activityLauncher;

    @Nullable
    public BookPageFragment bookPageFragment;

    @Nullable
    public ContributorListFragment contributorListFragment;

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Nullable
    public Document document;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = AppContainer.component;
        // The main-screen destination handler over the activity launcher (NavigationDependencies and
        // the book-page repository the first commit took from the component are in no file; the book
        // page opens through OpenBookPageAction).
        LauncherRegistry navigationLauncher = (LauncherRegistry) appComponent.launcherRegistryProvider.get();
        NavDestinationHandler navigationDependencies = new NavDestinationHandler(navigationLauncher);
        navigationGraph = new MainNavConfig(navigationDependencies);
        extrasFactory = (ModelRegistry) appComponent.modelRegistryProvider.get();
        activityLauncher = (LauncherRegistry) appComponent.launcherRegistryProvider.get();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.bookpage_standalone);

        // A restored activity gets its fragment back from the fragment manager, so the fragment is
        // only added on a fresh start and is found by the same "BookPageActivity" tag afterwards.
        if (savedInstanceState == null) {
            addBookPageFragment(getIntent().getExtras());
            globalNavViewModel.setSelectedItem(null);
        } else {
            bookPageFragment = (BookPageFragment) getSupportFragmentManager().findFragmentByTag("BookPageActivity");
        }

        // The view model is looked up under its qualified class name
        ModelRegistry modelRegistry = extrasFactory;
        Bundle extras = getIntent().getExtras();
        // The factory receives the intent extras, so the view model is created from the same
        // arguments the fragment gets.
        ModelFactory viewModelFactory = new ModelFactory(extras, modelRegistry);
        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, viewModelFactory, creationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        String modelName = modelClass.getQualifiedName();
        // The key repeats ViewModelProvider's default-key format, so any default lookup by class
        // returns this same instance. A null name means a local or anonymous class and falls
        // through to the throw.
        if (modelName != null) {
            bookPageViewModel = (ActionViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelClass);

            // The report-issue screen's action goes to this activity's view model, as in MainMenuActivity.
            Function1<ReportIssueAction, Unit> resultHandler = action -> {
                bookPageViewModel.handleAction(action);
                return Unit.INSTANCE;
            };
            // Registration happens in onCreate because activity-result launchers must be
            // registered before the activity is started.
            ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new DispatchingCallback(20, this, resultHandler));
            activityLauncher.register(this, resultLauncher);

            getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(0, this));

            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(4, this));
            // Returning here skips the exception below, which is only reached when the class has
            // no qualified name.
            return;
        }
        ExceptionHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    public final void addBookPageFragment(Bundle extras) {
        BookPageFragment fragment = new BookPageFragment();
        fragment.setArguments(extras);

        // The document comes from the "doc" extra; if it is absent, no transaction runs, but the
        // fragment is still stored below.
        document = extras.getParcelable("doc");

        if (document != null) {
            // The back-stack entry is named after the document's server id; for example, id 4521
            // gives "4521".
            String backToTag = String.valueOf(document.getServerId());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(backToTag);
            transaction.add(R.id.main_content, fragment, "BookPageActivity");
            transaction.commitAllowingStateLoss();
            // Running pending transactions at once attaches the fragment before onCreate
            // continues.
            getSupportFragmentManager().executePendingTransactions();
        }

        bookPageFragment = fragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result before the activity's own handling.
        if (bookPageFragment != null) {
            bookPageFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        RatingDialogFragmentActivity.maybeLaunch(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through the back-press dispatcher, so the registered
            // BackPressCallback handles it like the system back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
