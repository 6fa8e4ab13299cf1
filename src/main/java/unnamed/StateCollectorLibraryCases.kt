package unnamed

import android.os.Build
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.animation.PathInterpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import com.google.android.material.snackbar.Snackbar
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.home.HomeFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.SolvirelToolbar
import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.presentation.audio.player.screen.PlayerSettingsScreenFragment
import com.solvirel.presentation.modules.SearchResultsFragment
import com.solvirel.presentation.search.SearchWebViewFragment
import com.solvirel.presentationia.document.DocumentLabels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Library twin, kept out of the build: the kinds of the merged switch
 * class StateCollector (unnamed/StateCollector.kt) that copy library code, moved here word for
 * word: 0 (Compose foundation stylus handwriting start), 9 (kotlinx.coroutines flow collector that
 * emits in another context; built only by the kotlinx collect lambda CollectFlowLambda), 10
 * (SlidingPaneLayout's folding-feature listener), 17 (RxJava 2 create-emitter onNext, as
 * kotlinx-coroutines-rx2 collects into it). No app file constructs these kinds.
 */
class StateCollectorLibraryCases(val kind: Int, val owner: Any?) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) { when (kind) {
		0 -> {
			val handwriting = owner as VariantHolder
			// Stylus handwriting needs API level 34, so on older devices this emission does
			// nothing.
			if (Build.VERSION.SDK_INT >= 34) {
				handwriting.inputMethodManager().startStylusHandwriting(handwriting.view)
			}
		}
		9 -> {
			val forwarder = owner as ContextForwarder
			// emit suspends until the block finishes in the forwarder's context.
			withContext(forwarder.context, IndexedSuspendBlock(forwarder, value, null, 22))
		}
		10 -> {
			val foldingFeature = value as FoldingFeature
			val listener = (owner as FoldingFeatureWatcher).listener
			if (listener != null) {
				val paneLayout: SlidingPaneLayout = listener.paneLayout
				// The fold is stored before beginDelayedTransition, and requestLayout comes after
				// it, so the transition records the current bounds and then animates the pane to
				// the layout for the new fold over 300 ms.
				paneLayout.mFoldingFeature = foldingFeature
				val transition: Transition = ChangeBounds()
				transition.duration = 300L
				transition.interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
				TransitionManager.beginDelayedTransition(paneLayout, transition)
				paneLayout.requestLayout()
			}
		}
		17 -> {
			val emitter = owner as FlowEmitter
			// A null value never reaches the observer. The error goes to the emitter, and if
			// tryOnError reports that it was not taken, it is reported separately.
			if (value == null) {
				val error = NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.")
				if (!emitter.tryOnError(error)) {
					reportUndeliverableError(error)
				}
			} else if (emitter.get() !== DisposableStates.DISPOSED) {
				emitter.observer.onNext(value)
			}
		}
		// The other kinds stay in StateCollector.
		else -> {}
	} }

}
