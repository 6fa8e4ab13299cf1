/*
 * Holds the activity a navigation graph is bound to and ties the graph's registration in the
 * registry to that activity. attach stores the activity, registers the graph for it and hands any
 * container view to the exchanger, logging a warning when none is given. onDestroy unregisters the
 * graph once an observed lifecycle reaches ON_DESTROY. Subclasses supply the set of destinations
 * they handle.
 */
package com.solvirel.navigation.graph

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.Logger
import modules.core.navigation.exchange.FragmentExchanger
import modules.core.navigation.graph.NavGraph
import modules.core.navigation.registry.NavRegistry

abstract class AbstractNavGraph(
    private val navRegistry: NavRegistry,
    private val fragmentExchanger: FragmentExchanger
) : NavGraph, LifecycleObserver {

    private var activity: FragmentActivity? = null

    override fun getActivity(): FragmentActivity? {
        return this.activity
    }

    open fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    /**
     * Runs only if this object has been added as an observer to a lifecycle; attach does not add
     * it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        navRegistry.unregisterAll(this)
    }

    open fun attach(activity: FragmentActivity, viewContainer: View?) {
        setActivity(activity)
        navRegistry.register(this, activity)
        // A null container skips exchanger setup, but the graph stays registered.
        viewContainer?.let {
            fragmentExchanger.initContainerView(activity, it)
        } ?: Logger.warn(
            TAG,
            "No container view present - consider supplying one in your activity"
        )
    }

    companion object {
        private const val TAG = "AbstractNavGraph"
    }
}
