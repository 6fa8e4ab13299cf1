/*
 * Shows one of several swappable menu actions at a time and switches between them when the state
 * swapper emits a new state. The chosen action is selected by the currentAction index, and view
 * binding and pausing go only to that action. Saving state and setting the theme go to every
 * action. The swap subscription starts on resume and is disposed on destroy.
 */
package com.solvirel.presentation.menu

import menuaction.MenuActionPresenter
import menuaction.MenuActionView

import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import unnamed.Logger

import theming.ColorTheme

import actionswap.ActionState
import actionswap.ActionStateSwapper
import actionswap.SwappableAction

import disposables.DisposableBag

class CombinedActionPresenter(
    override val isVisible: Boolean,
    private val actions: List<SwappableAction>,
    private val stateSwapper: ActionStateSwapper,
    private var currentAction: Int
) : MenuActionPresenter, DefaultLifecycleObserver {

    /**
     * Assigned by bindView. dispatchSwap reads it again to rebind after a swap.
     */
    override lateinit var view: MenuActionView
    private var adapterIndex = 0
    private var savedState : Bundle? = null
    private var theme: ColorTheme? = null
    private val disposables = DisposableBag()

    /**
     * The same bundle goes to each action and then to the swapper, so each of them writes its own
     * state into it.
     */
    override fun saveState(value: Bundle?) {
        savedState = value
        actions.forEach { action -> action.saveState(value) }
        stateSwapper.saveState(value)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        disposables.dispose()
    }

    override fun pause() {
        actions.get(currentAction).pause()
    }

    override fun isAnyActionEnabled(): Boolean = actions.any { it.isAnyActionEnabled() }

    /**
     * The view and adapter index are kept so that dispatchSwap can rebind the newly chosen action
     * with them later.
     */
    override fun bindView(view: MenuActionView, menuAdapterIndex: Int, stateIndex: Int) {
        this.view = view
        this.adapterIndex = menuAdapterIndex

        actions.get(currentAction).bindView(view, menuAdapterIndex, stateIndex)

        val activity = view.activity
        // With no activity, the lifecycle observer is not registered and no swap subscription
        // starts.
        activity?.let {
            activity.lifecycle.addObserver(this)
            // Calls onResume directly so the subscription starts as soon as the view is bound. The
            // lifecycle may also send onResume, and each swap runs bindView again, so onResume can
            // be called several times.
            onResume(activity)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Subscribe only once to state swaps
        if ( disposables.size() == 0 ) {
            disposables.add(stateSwapper.getState()
                .subscribe(::dispatchSwap, LogError))
        }
    }

    /**
     * The index selects the target action, which can reject the payload. For example, state (index
     * 1, payload p): if actions[1].canSwapTo(p) returns true, currentAction becomes 1 and the view
     * is rebound with stateIndex 1. Otherwise nothing changes.
     */
    private fun dispatchSwap(state: ActionState) {
        Logger.debug("CompoundAction", "Swap Action? index ${state.index}")

        if (actions.get(state.index).canSwapTo(state.payload)) {
            currentAction = state.index
            bindView(view, adapterIndex, state.index)
        }
    }

    override fun setTheme(value: ColorTheme?) {
        this.theme = value

        this.actions.forEach {
            it.setTheme(value)
        }
    }

    /**
     * The error callback for the swap subscription. It logs errors and does not rethrow them.
     */
    private object LogError : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.error("CompoundAction", e)
        }
    }
}
