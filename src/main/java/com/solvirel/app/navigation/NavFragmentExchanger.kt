/*
 * Routes navigation requests to the currently attached FragmentActivity: fragments and dialogs
 * built from class names, presenter-driven dialogs whose fields load off the main thread, and
 * explicit launches of activities in the app's package. attach must run first, since it supplies
 * the activity, the container view whose id anchors fragment transactions, and the coroutine
 * scope; with no activity most calls return false. The inner holder tracks attached activities
 * and, when the current one is destroyed, falls back to the latest one still alive; ON_DESTROY
 * events reach it through onDestroy. Fragment placement goes through the private addFragment,
 * which either replaces inside a ContainerFragment's inner container or adds to the outer
 * container.
 */
package com.solvirel.app.navigation

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import unnamed.Logger
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.session.SessionDataManager
import com.solvirel.app.ui.SplashActivity
import com.solvirel.app.ui.dialogs.CustomDialog
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.app.ui.dialogs.ListPickerDialog
import com.solvirel.app.ui.fragments.ContainerFragment
import com.solvirel.app.util.ExecutorTask
import com.solvirel.app.util.TaskExecutor
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import presentation.navigation.core.contract.FragmentExchanger
import java.lang.reflect.InvocationTargetException

/**
 * Implements the navigation contract against one current activity at a time; as a lifecycle
 * observer it lets a destroyed activity be dropped from the holder.
 */
class NavFragmentExchanger : FragmentExchanger, LifecycleObserver {

    private val activityHolder = ActivityHolder()
    /**
     * Set by attach and overwritten by each later attach; its id is the container for top-level
     * fragment transactions, and when it is null the code falls back to fragments added with no
     * view placement.
     */
    var containerView: View? = null

    private val job = SupervisorJob()
    /**
     * Created by ActivityHolder.attach whenever no activity is current and cancelled when the
     * activity count reaches zero, so a current activity implies an initialized scope.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Fires only for lifecycles this observer has been added to; the owner passed in is the
     * destroyed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        activityHolder.release(owner)
    }

    /**
     * Resolves the class name through the current activity's fragment factory, then takes the
     * sliding-forward path, so the fragment may land inside a ContainerFragment's inner container;
     * false if there is no activity or instantiation fails.
     */
    override fun showFragment(fragClassName: String, uniqueTag: String, bundle: Bundle?): Boolean {
        instantiateFragment(fragClassName)?.let {
            return showFragment(it, uniqueTag, bundle)
        }
        return false
    }

    /**
     * Both the container and the activity must be set before fragments are shown; the holder also
     * creates the coroutine scope if no activity was current.
     */
    override fun attach(activity: FragmentActivity, containerView: View) {
        this.containerView = containerView
        activityHolder.attach(activity)
    }

    /**
     * The named class must extend SolvirelDialogPresenter and have a public constructor taking
     * ActivityProvider. The holder is passed in so the presenter sees whichever activity is
     * attached later. A ClassCastException from the cast is not caught below.
     */
    override fun showPresenterDialog(solvirelDialogModelName: String, uniqueTag: String): Boolean {
        // Checked first: a non-null activity also means attach has already created the coroutine
        // scope used below.
        val activity = activityHolder.activity ?: return false
        try {
            val dialogClass = Class.forName(solvirelDialogModelName)
            val constructor = dialogClass.getConstructor(SolvirelDialogPresenter.ActivityProvider::class.java)
            val presenter = constructor.newInstance(activityHolder) as SolvirelDialogPresenter
            // Launched on the main dispatcher; loadFields runs and is awaited on Default, so the
            // dialog is built and shown back on the main thread. If the scope is cancelled first,
            // the dialog is never shown.
            coroutineScope.launch {
                val isLoaded = withContext(Dispatchers.Default) {
                    val deferred = presenter.loadFields()
                    deferred.await()
                }

                if (isLoaded) {
                    // CustomWithInnerFragment and CustomWithInnerLayout both get CustomDialog,
                    // RadioListPicker gets ListPickerDialog, and every other presenter gets the
                    // default form dialog.
                    val dialogBuilder = when (presenter) {
                        is SolvirelDialogPresenter.CustomWithInnerFragment,
                        is SolvirelDialogPresenter.CustomWithInnerLayout -> CustomDialog.Builder()
                        is SolvirelDialogPresenter.RadioListPicker -> ListPickerDialog.Builder()
                        else -> DefaultFormDialog.Builder()
                    }

                    dialogBuilder.setPresenter(presenter)
                    val dialogFragment: DefaultFormDialog = dialogBuilder.build()
                    dialogFragment.presenter = presenter
                    // Uses the activity captured when the call was made, not whichever is current
                    // once loading ends.
                    dialogFragment.show(
                        activity.supportFragmentManager,
                        uniqueTag
                    )
                } else {
                    Logger.fatal(TAG, "Dialog did not load all of its fields")
                }
            }
            // True as soon as the load is launched, before the outcome is known; a failed load is
            // only logged.
            return true
        } catch (e: ClassNotFoundException) {
            // Each listed reflection failure is logged and ends in false; exceptions not listed
            // here reach the caller.
            Logger.error(TAG, "Cannot create presenter $solvirelDialogModelName", e)
        } catch (e: IllegalAccessException) {
            Logger.error(TAG, "Cannot create presenter $solvirelDialogModelName", e)
        } catch (e: InstantiationException) {
            Logger.error(TAG, "Cannot create presenter $solvirelDialogModelName", e)
        } catch (e: InvocationTargetException) {
            Logger.error(TAG, e)
        } catch (e: NoSuchMethodException) {
            Logger.error(TAG, e)
        }
        return false
    }

    /**
     * Always slides forward, unlike the class-name addFragment, which never does.
     */
    fun showFragment(fragment: Fragment, uniqueTag: String, bundle: Bundle?): Boolean {
        return addFragment(fragment, uniqueTag, bundle, true)
    }

    /**
     * Returns true only after a transaction is committed; every other branch logs and returns
     * false.
     */
    private fun addFragment(
        fragment: Fragment,
        uniqueTag: String,
        bundle: Bundle?,
        shouldDoSlidingForward: Boolean
    ): Boolean {
        // Arguments cannot be set on a fragment whose state is saved, so it keeps its old ones;
        // the add is still attempted.
        if (fragment.isStateSaved) {
            Logger.fatal(TAG, "Tried to add a new fragment but its not new, its state has already been saved.")
        } else if (bundle != null) {
            fragment.arguments = bundle
        }

        val container = containerView
        if (container != null) {
            val oldFragment = currentFragment
            // With a ContainerFragment current and sliding requested, the new fragment replaces
            // whatever sits in that fragment's inner container, using the manager of the container
            // fragment's own activity; otherwise it is added to the outer container.
            if (oldFragment is ContainerFragment && shouldDoSlidingForward) {
                // The inner container must still be in a view hierarchy; if not, nothing is
                // committed and false is returned.
                if (oldFragment.view?.parent != null) {
                    (oldFragment as ContainerFragment).activity?.let { fragActivity ->
                        val manager = fragActivity.supportFragmentManager
                        if (!manager.isDestroyed) {
                            // The four animations are enter, exit, pop enter and pop exit: going
                            // forward slides in from the right and going back reverses it.
                            manager.beginTransaction()?.let { fragTransaction ->
                                fragTransaction.setCustomAnimations(
                                    R.anim.fly_in_from_right,
                                    R.anim.fly_out_to_left,
                                    R.anim.fly_in_from_left,
                                    R.anim.fly_out_to_right
                                )

                                fragTransaction
                                    .replace(oldFragment.getContainerViewId(), fragment, uniqueTag)
                                // Checked before commit, so the new fragment is not counted: the
                                // first fragment put into an empty manager gets no back stack
                                // entry, and a back press cannot pop it and leave the container
                                // empty.
                                if (manager.fragments.isNotEmpty()) {
                                    fragTransaction.addToBackStack(null)
                                }
                                fragTransaction.commit()
                                return true
                            }
                        } else {
                            Logger.fatal(
                                TAG,
                                "FragmentManager is destroyed for activity: " + oldFragment.activity
                            )
                        }
                    }
                } else {
                    Logger.fatal(
                        TAG,
                        "old fragment view or old fragment parent view is null"
                    )
                }
            } else {
                // A plain add rather than a replace, so a fragment already in the outer container
                // stays beneath the new one.
                activityHolder.activity?.let { fragActivity ->
                    val manager = fragActivity.supportFragmentManager
                    if (!manager.isDestroyed) {
                        manager.beginTransaction()?.let { fragTransaction ->
                            fragTransaction.setCustomAnimations(
                                R.anim.fly_in_from_right,
                                R.anim.fly_out_to_left,
                                R.anim.fly_in_from_left,
                                R.anim.fly_out_to_right
                            )
                            fragTransaction.add(container.id, fragment, uniqueTag)
                            // Same rule as above: no back stack entry while the manager holds no
                            // fragments.
                            if (manager.fragments.isNotEmpty()) {
                                fragTransaction.addToBackStack(null)
                            }
                            fragTransaction.commit()
                            return true
                        }
                    } else {
                        Logger.fatal(
                            TAG,
                            "FragmentManager is destroyed for activity: " + activityHolder.activity
                        )
                    }
                }
            }
        } else {
            Logger.warn(
                TAG,
                "No container view in activity, launching fragment on top"
            )
            Logger.fatal(
                TAG,
                "With only MainMenuActivity using this system so far, this block is not supposed to be hit. If another activity has been added to the nav system, then please remove this fatal and check this logic."
            )
            // With no container the fragment is added without a view, and allowing state loss
            // keeps the commit from throwing after the activity has saved its state.
            val activity = activityHolder.activity ?: return false
            val manager = activity.supportFragmentManager
            if (!manager.isDestroyed) {
                manager.beginTransaction()?.let { fragTransaction ->
                    fragTransaction.add(fragment, uniqueTag)
                    fragTransaction.commitAllowingStateLoss()
                    return true
                }
            } else {
                Logger.fatal(
                    TAG,
                    "FragmentManager is destroyed for activity: " + activityHolder.activity
                )
            }
        }

        return false
    }

    /**
     * The fragment whose id matches the container view's id; with no activity the result is null
     * after the fatal log.
     */
    override val currentFragment: Fragment?
        get() {
            if (activityHolder.activity == null) {
                Logger.fatal(
                    TAG,
                    "No activity is setup - no current fragment"
                )
            }
            return if (containerView != null) {
                activityHolder.activity?.supportFragmentManager?.findFragmentById(containerView!!.id)
            } else {
                Logger.warn(
                    TAG,
                    "No container view present - consider supplying one if your activity needs to track fragments"
                )
                Logger.fatal(
                    TAG,
                    "This code's supposed to be dead right now - only MainMenu is using this system. Hitting this fallback means something is up with MainMenuActivity or someone else just added another activity to this system. If another activity has been added to the nav system, then please remove this fatal and check this logic."
                )
                // A back stack entry's id is no fragment id: the most recently added fragment stands in.
                activityHolder.activity?.supportFragmentManager?.fragments?.lastOrNull()
            }
        }

    /**
     * Never slides forward, so the fragment always goes into the outer container, on top of any
     * ContainerFragment there.
     */
    override fun addFragment(fragClassName: String, uniqueTag: String, bundle: Bundle?): Boolean {
        instantiateFragment(fragClassName)?.let { fragment ->
            return addFragment(fragment, uniqueTag, bundle, false)

        }
        return false
    }

    /**
     * Clears navigation history: the whole back stack is popped, the current fragment removed and
     * the new one placed in the container, all applied before returning.
     */
    override fun replaceFragment(fragment: Fragment, uniqueTag: String): Boolean {
        val fragManager = activityHolder.activity?.supportFragmentManager

        if (fragManager == null || fragManager.isDestroyed) {
            Logger.fatal(
                TAG,
                "Cannot replace fragment when manager is destroyed: " + activityHolder.activity
            )
            return false
        }

        fragManager.beginTransaction()?.let { fragTransaction ->
            if (fragManager.backStackEntryCount > 0) {
                // popBackStack only queues the pop; executePendingTransactions below runs queued
                // operations in order, so the pop happens before this transaction.
                fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // Read before the queued pop has run, so this is the fragment in the container at call
            // time.
            val oldFrag = currentFragment
            if (oldFrag != null) {
                fragTransaction.remove(oldFrag)
            }

            if (containerView != null) {
                fragTransaction.replace(containerView!!.id, fragment, uniqueTag)
            } else {
                Logger.fatal(
                    TAG,
                    "This block is not supposed to be hit until another activity is added to the nav system. If another activity has been added to the nav system, then please remove this fatal and check this logic."
                )
                fragTransaction.add(fragment, uniqueTag)
            }

            // Allowing state loss lets the commit go through after state is saved;
            // executePendingTransactions then applies the pop and this transaction at once, so
            // currentFragment returns the new fragment once this method has returned.
            fragTransaction.commitAllowingStateLoss()
            fragManager.executePendingTransactions()
            return true
        }
        return false
    }

    /**
     * Shows the instantiated fragment only if it is a DialogFragment; any other fragment is logged
     * and false is returned.
     */
    override fun showDialog(fragClassName: String, uniqueTag: String): Boolean {
        val fragmentActivity = activityHolder.activity
        fragmentActivity?.let {
            instantiateFragment(fragClassName)?.let { fragment: Fragment ->
                if (fragment is DialogFragment) {
                    fragment.show(fragmentActivity.supportFragmentManager, uniqueTag)
                    return true
                } else {
                    Logger.fatal(
                        TAG,
                        "Class Name provided is not a DialogFragment"
                    )
                }
            }
        }
        return false
    }

    /**
     * Builds an explicit intent naming a class in this application's package, then adds the extras
     * and the caller's flags.
     */
    override fun startActivity(activityClassName: String, bundle: Bundle?, intentFlags: Int): Boolean {
        val intent = Intent()
        intent.component = ComponentName(
            SolvirelApp.instance.packageName,
            activityClassName
        )
        bundle?.let {
            intent.putExtras(it)
        }
        intent.addFlags(intentFlags)
        try {
            // startActivity returns Unit, so the elvis fires only when there is no activity, as in
            // null ?: return false.
            activityHolder.activity?.startActivity(intent) ?: return false
            return true
        } catch (e: ActivityNotFoundException) {
            Logger.fatal(
                TAG,
                "No such activity $activityClassName"
            )
        }

        return false
    }

    override fun startActivityForResult(activityClassName: String, requestCode: Int, bundle: Bundle?): Boolean {
        val intent = Intent()
        intent.component = ComponentName(
            SolvirelApp.instance.packageName,
            activityClassName
        )
        bundle?.let {
            intent.putExtras(it)
        }
        try {
            // As above, false only when no activity is attached; the result returns to that
            // activity under this request code.
            activityHolder.activity?.startActivityForResult(intent, requestCode) ?: return false
            return true
        } catch (e: ActivityNotFoundException) {
            Logger.fatal(
                TAG,
                "No such activity for result. $activityClassName.  Not found."
            )
        }

        return false
    }

    /**
     * Unlike the class-name variants, the intent is sent as given, with no component or flags
     * added.
     */
    override fun startActivity(intent: Intent): Boolean {
        val activity = activityHolder.activity ?: return false
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.fatal(TAG, "No activity handles $intent")
            return false
        }

        return true
    }

    override fun restartApp() {
        // Runs through the task executor: the session is cleared and reset before the splash
        // activity is started and the current activity finished.
        TaskExecutor.execute(object : ExecutorTask() {
            override fun run() {
                val sessionDataManager = SessionDataManager.getInstance()
                sessionDataManager.clear()
                sessionDataManager.reset()
                val intent = Intent(activityHolder.activity, SplashActivity::class.java)
                // Bring the splash screen back on top, closing everything above it
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activityHolder.activity?.startActivity(intent)
                // The current activity is finished as well, beyond whatever CLEAR_TOP closes above
                // the splash.
                activityHolder.activity?.finish()
            }
        })
    }

    /**
     * Null when no activity is attached. Any Throwable from the factory, not only a missing class,
     * is logged and becomes null, so callers see a fragment or null.
     */
    private fun instantiateFragment(fragClassName: String): Fragment? {
        return activityHolder.activity?.let {
            val classLoader = it.classLoader
            try {
                val fragManager = it.supportFragmentManager
                @Suppress("DEPRECATION")
                fragManager.fragmentFactory.instantiate(classLoader,
                    fragClassName
                )
            } catch (classNotFoundException: Throwable) {
                Logger.error(
                    TAG,
                    "Cannot navigate to Fragment - " + classNotFoundException.localizedMessage,
                    classNotFoundException
                )
                null
            }
        }
    }

    /**
     * Counts distinct activities attached. For example, attach A gives 1, attach B gives 2 with B
     * current, then A's ON_DESTROY gives 1 and B stays current; B's ON_DESTROY instead gives 1 and
     * A, still alive, is current again. Only at zero is the coroutine scope dropped.
     */
    private inner class ActivityHolder : SolvirelDialogPresenter.ActivityProvider {
        /**
         * Only attach and release change it; presenters given this holder read it at the time they
         * use it.
         */
        override var activity: FragmentActivity? = null
            private set
        /**
         * Rises when an activity other than the current one is attached, even one attached before:
         * attaching A, B, then A again gives 3. Every release lowers it by one.
         */
        private var activityCount: Int = 0
        // The attached activities not yet destroyed, the latest attached last.
        private val attached = mutableListOf<FragmentActivity>()

        /**
         * A new scope is made only when no activity is current, that is, after construction or
         * once the count has reached zero.
         */
        fun attach(activity: FragmentActivity) {
            if (this.activity === null) {
                // The SupervisorJob keeps one failed dialog load from cancelling other coroutines
                // in this scope.
                coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            }
            if (activity != this.activity) {
                activityCount++
                Logger.debug(
                    TAG,
                    "Activity count at $activityCount"
                )
            }

            // Removing before adding moves an activity attached earlier to the end instead of
            // listing it twice.
            attached.remove(activity)
            attached.add(activity)
            this.activity = activity
        }

        fun release(destroyed: LifecycleOwner) {
            activityCount--
            // A destroyed activity is never kept: the latest attached one still alive is current.
            attached.remove(destroyed)
            if (activity === destroyed) activity = attached.lastOrNull()

            // The scope is torn down once the last attached activity is gone
            if (activityCount == 0) {
                Logger.debug(
                    TAG,
                    "Removed activity from nav system"
                )
                activity = null
                // Cancelling stops any presenter dialogs still loading; the next attach finds no
                // activity and makes a fresh scope.
                coroutineScope.cancel()
            }
        }
    }

    companion object {
        private const val TAG = "FragmentExchange"
    }
}
