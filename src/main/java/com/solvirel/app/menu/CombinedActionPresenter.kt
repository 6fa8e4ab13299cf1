/*
 * Holds several actions and shows one of them at a time. It switches the current one when the
 * state swapper emits a swap request that the target action accepts. Saving state and applying a
 * theme go to every action, while performing and view attachment go only to the current action.
 * The swapper subscription lives in a composite that is cleared on stop and recreated on start.
 * swapAction reuses the view from the last attachView call.
 */
package com.solvirel.app.menu

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.Logger
import com.solvirel.app.menu.actions.Action
import com.solvirel.app.menu.actions.StateSwapper
import com.solvirel.app.menu.actions.SwapRequest
import com.solvirel.app.ui.theme.ReaderTheme
import io.reactivex.disposables.CompositeDisposable

class CombinedActionPresenter(
    private val actions: List<Action>,
    private val stateSwapper: StateSwapper,
    private var currentIndex: Int
) : ListeningPresenter, LifecycleObserver {

    /**
     * Holds at most the one swapper subscription, and its size is what onStart checks before
     * subscribing.
     */
    private val disposables = CompositeDisposable()

    lateinit var view: OverflowAction

    override fun performCurrent() {
        actions[currentIndex].perform()
    }

    override fun saveState(outState: Bundle?) {
        actions.forEach { it.saveState(outState) }
        stateSwapper.saveState(outState)
    }

    override fun applyTheme(theme: ReaderTheme?) {
        actions.forEach {
            it.applyTheme(theme)
        }
    }

    override fun attachView(view: OverflowAction) {
        this.view = view
        actions[currentIndex].attachView(view)
        onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // attachView also calls onStart, so this guard keeps repeated attaches and lifecycle
        // starts from stacking subscriptions.
        if(disposables.size() == 0) {
            disposables.add(stateSwapper.getState().subscribe({
                swapAction(it)
            }, {
                Logger.logError("CompoundAction", it)
            }))
        }
    }

    private fun swapAction(request: SwapRequest) {
        Logger.log("CompoundAction", "Swap Action? index ${request.index}")
        // The request's index picks the candidate action. If it refuses the payload, the current
        // action and view stay as they were; on acceptance the new action is attached to the same
        // view.
        if(actions[request.index].acceptSwap(request.payload)) {
            currentIndex = request.index
            attachView(view)
        }
    }
}
