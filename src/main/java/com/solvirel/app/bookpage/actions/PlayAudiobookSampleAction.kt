/*
 * Offers a book page action that plays an audiobook sample through the fragment's view model. Its
 * label and left icon follow the view model's loading state, and each click replaces the view
 * model's sample job with a new one.
 */
package com.solvirel.app.bookpage.actions

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.reader0.R
import unnamed.BookPageAction2
import unnamed.BookPageActionListener
import unnamed.CoroutineLauncher
import rx.Observable
import rx.subjects.BehaviorSubject
import unnamed.ViewModelScopes
import unnamed.ViewModelTaskBlock

class PlayAudiobookSampleAction(
    activity: FragmentActivity,
    document: Document,
    private val fragment: BookPageFragment,
    listener: BookPageActionListener?
) : BookPageAction2(activity, document, false, listener) {

    /**
     * A BehaviorSubject, so each subscriber gets the current label at once. It starts as the
     * play-sample text.
     */
    private val textSubject: BehaviorSubject<String> = BehaviorSubject.create(getString(R.string.play_sample))

    /**
     * Loaded on first use. The !! throws if the drawable cannot be resolved.
     */
    private val pauseDrawable: Drawable by lazy { getDrawable(R.drawable.pause_24, activity)!! }

    init {
        // Bound to the fragment's view lifecycle, so the fragment's view must exist when this
        // action is built. Loading shows "playing", otherwise "play sample".
        fragment.viewModel.isLoadingState.observe(fragment.viewLifecycleOwner) { isLoading: Boolean ->
            textSubject.onNext(if (isLoading) getString(R.string.playing) else getString(R.string.play_sample))
        }
    }

    override fun getPrimaryText(): Observable<String> {
        return textSubject
    }

    override fun getDrawableLeft(): Drawable? {
        // A null loading value counts as not loading, so no icon is shown.
        return if (fragment.viewModel.isLoadingState.value == true) pauseDrawable else null
    }

    override fun handleClick() {
        val viewModel = fragment.viewModel
        // The previous job is cancelled before the new launch, so at most one sample job from
        // these clicks runs.
        viewModel.playSampleJob.cancel(null)
        viewModel.playSampleJob = CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(viewModel),
            null,
            null,
            ViewModelTaskBlock(4, viewModel, null),
            3
        )
    }
}
