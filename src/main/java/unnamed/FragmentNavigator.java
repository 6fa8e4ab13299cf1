/*
 * Performs fragment and activity navigation for a FragmentActivity: it finds the fragment
 * container view, instantiates fragments by class name, identifies the current fragment, and adds
 * or replaces fragments inside transactions. addFragment drives the flow, calling
 * findCurrentFragment and findContainerView to choose between replace, add or a container-less
 * add, and sets up the back stack and animations. Problems are reported through Logger and usually
 * end in null or false instead of an exception. The scope combines the main dispatcher with a
 * supervisor job, so a failing child coroutine does not cancel its siblings.
 */
package unnamed;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl;

import java.util.Collection;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentNavigator implements FragmentExchanger {
    public final kotlinx.coroutines.CoroutineScope scope;

    public FragmentNavigator(Application application) {
        application.getClass();
        kotlinx.coroutines.CompletableJob params = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher.plus(params));
    }

    /**
     * Returns null when the id is 0 or no view with that id exists in the activity layout; both
     * cases are reported first.
     */
    public static ViewGroup findContainerView(FragmentActivity activity, int containerViewId) {
        if (containerViewId == 0) {
            Logger.logFatalTagged("FragmentExchange", "Can't get container view with ID = 0 for activity " + activity + ", consider adding a container view if the activity has to manage fragments");
            return null;
        }

        ViewGroup containerView = (ViewGroup) activity.findViewById(containerViewId);
        if (containerView == null) {
            // The resource name only feeds the log message, so a failed lookup keeps the
            // placeholder instead of throwing.
            String viewId = "invalid";
            try {
                viewId = activity.getResources().getResourceName(containerViewId);
            } catch (Exception ignored) {
            }
            Logger.logFatalTagged("FragmentExchange", "Can't get container view with ID " + viewId + " for activity " + activity + " : view is null");
        }
        return containerView;
    }

    public static Fragment instantiateFragment(FragmentActivity activity, String fragmentClass) {
        activity.getClassLoader();
        // Any Throwable, such as an unknown class name or a fragment without a usable no-argument
        // constructor, is reported and turns into null.
        try {
            return activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClass);
        } catch (Throwable t) {
            Logger.reportFatal(t, "FragmentExchange", "Cannot navigate to Fragment - " + t.getMessage());
            return null;
        }
    }

    public final Fragment findCurrentFragment(FragmentActivity activity, int containerViewId) {
        activity.getClass();

        View containerView = findContainerView(activity, containerViewId);
        if (containerView != null) {
            return activity.getSupportFragmentManager().findFragmentById(containerView.getId());
        }

        Logger.logInfoWithTag("FragmentExchange", "No container view present for activity " + activity + " - consider supplying one if your activity needs to track fragments");
        // Without a container, the most recently added fragment stands in as current while the
        // back stack is non-empty; an empty back stack gives null.
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            List<Fragment> fragments = supportFragmentManager.getFragments();
            return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
        } else {
            return null;
        }
    }

    public final boolean addFragment(FragmentActivity parentActivity, int containerViewId, Fragment fragment, String fragmentTag, Bundle fragmentArguments, boolean removeCurrent, Integer animIn, Integer animOut, boolean clearStack) {
        // A fragment whose state is already saved is reported and keeps its old arguments, but the
        // method still goes on to add it.
        if (fragment.isStateSaved()) {
            Logger.logFatalTagged("FragmentExchange", "Tried to add a new fragment but its not new, its state has already been saved.");
        } else if (fragmentArguments != null) {
            fragment.setArguments(fragmentArguments);
        }

        SolvirelFragmentImpl currentFragment = null;
        Fragment currentFragmentBase = findCurrentFragment(parentActivity, containerViewId);
        if (currentFragmentBase instanceof SolvirelFragmentImpl) {
            currentFragment = (SolvirelFragmentImpl) currentFragmentBase;
        }

        // Only a fragment of the app's own base fragment class counts as current; its hosting
        // activity supplies the FragmentManager, falling back to parentActivity.
        FragmentActivity activityForProvidedContainerView = currentFragment != null ? currentFragment.getActivity() : null;
        if (activityForProvidedContainerView == null) {
            activityForProvidedContainerView = parentActivity;
        }

        // Example: a current fragment with clearStack false gives replace; with clearStack true it
        // gives add, whatever removeCurrent says. With no current fragment, removeCurrent alone
        // asks for replace.
        boolean doReplace = (currentFragment != null || removeCurrent) && !clearStack;
        FragmentManager supportFragmentManager = activityForProvidedContainerView.getSupportFragmentManager();
        supportFragmentManager.getClass();
        if (supportFragmentManager.isDestroyed()) {
            Logger.logFatalTagged("FragmentExchange", "FragmentManager is destroyed for activity: " + activityForProvidedContainerView);
            return false;
        }

        View containerView = findContainerView(parentActivity, containerViewId);
        Integer parentViewId;
        if (containerView != null) {
            // The current fragment's container id is used only while its view is attached to a
            // parent; a detached view leaves null and the add is abandoned with false.
            if (currentFragment != null) {
                View fragmentView = currentFragment.getView();
                if (((fragmentView != null ? fragmentView.getParent() : null) != null)) {
                    parentViewId = currentFragment.getContainerViewId();
                } else {
                    parentViewId = null;
                }
            } else {
                parentViewId = containerView.getId();
            }

            if (parentViewId == null) {
                Logger.logFatalTagged("FragmentExchange", "old fragment view or old fragment parent view is null");
                return false;
            }
        } else {
            Logger.logInfoWithTag("FragmentExchange", "No container view in activity, launching fragment on top");
            // Container id 0 adds the fragment without a view container; this path skips the back
            // stack and animations and tolerates a saved state.
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.add(0, fragment, fragmentTag);
            ft.commitAllowingStateLoss();
            return true;
        }

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Collection f = supportFragmentManager.getFragments();
        f.getClass();
        // Back-stack entry and animations apply only when the manager already holds fragments, so
        // the first fragment is committed without either.
        if (!f.isEmpty()) {
            transaction.addToBackStack(null);
            // Custom animations need both ids; their pop animations are 0, so back navigation runs
            // none, while the defaults also animate the pop.
            if (animIn != null && animOut != null) {
                int enter = animIn;
                int exit = animOut;
                transaction.setCustomAnimations(enter, exit, 0, 0);
            } else {
                transaction.setCustomAnimations(R.anim.fly_in_from_right, R.anim.fly_out_to_left,
                        R.anim.fly_in_from_left, R.anim.fly_out_to_right);
            }
        }

        if (doReplace) {
            transaction.replace(parentViewId, fragment, fragmentTag);
        } else {
            transaction.add(parentViewId, fragment, fragmentTag);
        }
        // commit is asynchronous and throws if the manager has already saved its state, so true
        // means scheduled, not shown.
        transaction.commit();
        return true;
    }

    public final boolean startActivityByName(FragmentActivity activity, String activityClass, Bundle args, int flags) {
        Intent intent = new Intent();
        // The component uses the application package, so activityClass must be a fully qualified
        // name of an activity in this app.
        String packageName = SolvirelApp.instance.getPackageName();
        intent.setComponent(new ComponentName(packageName, activityClass));
        if (args != null) {
            intent.putExtras(args);
        }
        intent.addFlags(flags);

        // Only ActivityNotFoundException becomes false; other launch failures propagate to the
        // caller.
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException activityNotFoundException) {
            Logger.logFatalTagged("FragmentExchange", "No such activity ".concat(activityClass));
            return false;
        }
    }
}
