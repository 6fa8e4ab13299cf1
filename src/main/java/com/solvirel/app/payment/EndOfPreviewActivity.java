/*
 * Shows the end-of-preview screen for a document by hosting an EndOfPreviewNonEpubFragment that
 * receives every launch extra as its arguments. The static start method packs the document id,
 * format, scrolling mode and optional source and preview status into an intent and launches this
 * activity for a result. onCreate takes its dependencies from the shared app component, shows the
 * fragment on first creation, and then builds the view model through a factory fed the same
 * extras. It also registers an activity-result launcher whose callback can pass a
 * ReportIssueAction to that view model. The isVerticalScrolling flag picks matching enter and exit
 * animations, and onNewIntent swaps in the new intent and rebuilds the fragment.
 */
package com.solvirel.app.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.presentation.document.EndOfPreviewNonEpubFragment;

import unnamed.ActionViewModel;
import unnamed.NavDrawerConfig;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppComponent;
import unnamed.AppContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ReportIssueAction;
import unnamed.ErrorReporter;
import unnamed.ContentIndex;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DispatchingCallback;
import androidx.fragment.app.FragmentTransaction;
import unnamed.IntentNavDestinationHandler;
import unnamed.LauncherRegistry;
import unnamed.ModelFactory;
import unnamed.ModelRegistry;
import unnamed.NavigationGraphProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public class EndOfPreviewActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    /**
     * Built in onCreate from the launcher registry and returned by getNavigationGraph, so it is
     * null before onCreate runs.
     */
    public NavDrawerConfig navigationGraph;
    /**
     * Read from the "is_vertical_scrolling" extra in onCreate and onNewIntent. It chooses the
     * vertical or horizontal pair of transition animations.
     */
    public boolean isVerticalScrolling = false;
    public ModelRegistry viewModelFactory;
    public ActionViewModel viewModel;
    public LauncherRegistry launcherRegistry;
    
    /**
     * Extras whose value is null are left out, so the fragment finds no "source" or
     * "preview_status" key rather than a null value.
     */
    public static void start(final FragmentActivity fragmentActivity, final int docId, final String format, final boolean isVerticalScrolling, @Nullable final String source, @Nullable final String previewStatus) {
        final Intent intent = new Intent(fragmentActivity, EndOfPreviewActivity.class);
        intent.addFlags(131072);
        intent.putExtra("format", format);
        intent.putExtra("is_vertical_scrolling", isVerticalScrolling);
        intent.putExtra("end_of_preview_doc_id", docId);
        if (source != null) {
            intent.putExtra("source", source);
        }
        if (previewStatus != null) {
            intent.putExtra("preview_status", previewStatus);
        }
        // The caller gets request code 11 back in its result callback. Pressing Up in this screen
        // sets result code 0.
        fragmentActivity.startActivityForResult(intent, 11);
    }
    
    @Override
    public final void finish() {
        // overridePendingTransition takes effect only right after finish, so the call to super
        // comes first.
        super.finish();
        // The exit mirrors the entry in showNonEpubFragment. A vertical screen entered from the
        // bottom flies out to the bottom, and a horizontal one entered from the right flies out to
        // the right.
        if (this.isVerticalScrolling) {
            this.overridePendingTransition(R.anim.fly_in_from_top, R.anim.fly_out_to_bottom);
        }
        else {
            this.overridePendingTransition(R.anim.fly_in_from_left, R.anim.fly_out_to_right);
        }
    }
    
    @Override
    public final ContentIndex getNavigationGraph() {
        return this.navigationGraph;
    }
    
    @Override
    public final void handleRequestedOrientation() {
        this.setRequestedOrientation(2);
    }
    
    public final void showNonEpubFragment() {
        final Fragment instantiate = new EndOfPreviewNonEpubFragment();
        // The intent is read at call time, so after onNewIntent the fragment gets the new
        // document's extras.
        instantiate.setArguments(this.getIntent().getExtras());
        final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        // Replace, not add, so a second call from onNewIntent swaps out the old fragment instead
        // of stacking another one in the frame.
        beginTransaction.replace(R.id.frame, instantiate, "EndOfPreviewActivity");
        beginTransaction.commit();
        if (this.isVerticalScrolling) {
            this.overridePendingTransition(R.anim.fly_in_from_bottom, R.anim.fly_out_to_top);
        }
        else {
            this.overridePendingTransition(R.anim.fly_in_from_right, R.anim.fly_out_to_left);
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final AppComponent component = AppContainer.component;
        this.navigationGraph = new NavDrawerConfig(new IntentNavDestinationHandler((LauncherRegistry) component.launcherRegistryProvider.get()));
        this.viewModelFactory = (ModelRegistry) component.viewModelFactoryProvider.get();
        this.launcherRegistry = (LauncherRegistry) component.launcherRegistryProvider.get();
        this.setContentView(R.layout.framelayout);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be read before showNonEpubFragment, which uses it to pick the entry animation.
        this.isVerticalScrolling = this.getIntent().getBooleanExtra("is_vertical_scrolling", false);
        // A saved bundle means the fragment manager is restoring the existing fragment, so a new
        // one is only created on first launch.
        if (bundle == null) {
            this.showNonEpubFragment();
        }
        final ModelRegistry viewModelFactory = this.viewModelFactory;
        final Bundle extras = this.getIntent().getExtras();
        // The factory receives the launch extras, so the view model is built with the same
        // document data the fragment gets.
        final ModelFactory modelFactory = new ModelFactory(extras, viewModelFactory);
        final ViewModelStore viewModelStore = this.getViewModelStore();
        final CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
        final ViewModelProvider resolver = new ViewModelProvider(viewModelStore, modelFactory, creationExtras);
        final KClass modelClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        final String qualifiedName = modelClass.getQualifiedName();
        // getQualifiedName returns null for local and anonymous classes. In that case the code
        // falls through to the failure report, and viewModel and the launcher stay unset.
        if (qualifiedName != null) {
            // Same key the default ViewModelProvider uses for this class.
            this.viewModel = (ActionViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            // The report-issue screen's action goes to this activity's view model, as in MainMenuActivity.
            final Function1<ReportIssueAction, Unit> forwarder = action -> {
                this.viewModel.handleAction(action);
                return Unit.INSTANCE;
            };
            // AndroidX requires result launchers to be registered before the activity is started,
            // which is why this happens inside onCreate.
            final ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchingCallback(20, this, forwarder));
            this.launcherRegistry.register(this, launcher);
            return;
        }
        ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
    }
    
    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first launch intent, and the
        // fragment would be rebuilt with stale extras.
        this.setIntent(intent);
        this.isVerticalScrolling = this.getIntent().getBooleanExtra("is_vertical_scrolling", false);
        // Runs on every new intent, even one for the same document, so the fragment is always
        // recreated.
        this.showNonEpubFragment();
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Up sets result code 0 before finishing, so the caller sees that code and finish plays
        // the exit animation.
        if (menuItem.getItemId() == android.R.id.home) {
            this.setResult(0);
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    @Override
    public final boolean shouldShowGlobalStatusBar() {
        return false;
    }
}
