package unnamed

import android.os.SystemClock
import android.text.format.DateFormat
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.solvirel.app.ui.LockableViewPager
import androidx.lifecycle.viewModelScope
import androidx.slidingpanelayout.widget.SlidingPaneLayout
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each kind expects one specific owner type and one specific value type, and a mismatch fails with
 * ClassCastException.
 */
class StateCollector(val kind: Int, val owner: Any?) : FlowCollector<Any?> {

	// The helpers of kinds 22 to 25 moved with those kinds to StateCollectorUnbuiltCases.kt.

	/**
	 * Any kind outside 0 to 25 falls through to the diagnostics branch, which reads the value as the
	 * device monitor's DeviceStatus (kind 26, built by CoroutineActionLambda kind 16 for ScopeHolder2).
	 */
	override suspend fun emit(value: Any?) { when (kind) {
		// Kinds 0, 9, 10 and 17 copy library code (Compose, kotlinx.coroutines, SlidingPaneLayout, RxJava)
		// and were moved to the library twin StateCollectorLibraryCases.kt.
		// Kinds 1 to 8, 11 to 16, 19 and 21 to 25 are built by no file: moved word for word to the
		// kept-out StateCollectorUnbuiltCases.kt; so is kind 20 (only the left-out
		// SearchWebViewCoroutine builds it, for SearchWebViewFragment, which no file constructs).
		// Kind 18: SearchFragment's one-off effects (its view model's effect queue, which it collects while its
		// view exists), back from StateCollectorUnbuiltCases with the effects under the names SearchViewModel
		// sends (SetQuery = UpdateSearchText, ShowNotReady = ShowSearchResult, ShowResults = PagerResetEffect,
		// DismissSuggestions = SuggestionsCancelled, SubmitSearch = PageChangeCommand, its request the page's
		// SearchQueryEvent = ResetSearch; searchField = searchView). A query submitted before the search form's
		// structure has come gets the "not ready" bar (its retry submits it again) while the structure loads; one
		// submitted after it shows the results pager and is searched on the current page.
		18 -> {
			val effect = value as SearchTextState
			val fragment = owner as SearchFragment
			when (effect) {
				is UpdateSearchText -> {
					fragment.searchView?.setText(effect.text)
					fragment.searchView?.setSelection(effect.selectionPosition)
				}
				is PagerResetEffect -> {
					(fragment.binding!!.tertiary as LockableViewPager).setVisible(true)
					val activity = fragment.activity as SolvirelActionBarActivity?
					activity?.showTabLayout()
					val adapter = fragment.pagerAdapter
					if (adapter != null) {
						val count = adapter.pageCount()
						for (index in 0 until count) {
							// Each page is looked up; none of them is changed here.
							adapter.pageAt(index)
						}
					}
					(fragment.binding!!.secondary as LinearLayout).requestFocus()
					(fragment.binding!!.secondary as LinearLayout).setBackgroundColor(
						ContextCompat.getColor(fragment.requireContext(), R.color.spl_color_mobile_background_tertiary),
					)
					fragment.activity?.hideKeyboard()
				}
				is ShowSearchResult -> {
					val snackbar = Snackbar.make((fragment.binding!!.secondary as LinearLayout), R.string.search_not_ready_yet, Snackbar.LENGTH_LONG)
					snackbar.setAction(R.string.search_retry, IndexedClickListener(26, fragment, effect))
					snackbar.show()
				}
				is SuggestionsCancelled -> {
					fragment.searchView?.dismissDropDown()
				}
				is PageChangeCommand -> {
					if (!effect.newQuery) {
						val adapter = fragment.pagerAdapter
						if (adapter != null) {
							val count = adapter.pageCount()
							for (index in 0 until count) {
								adapter.pageAt(index)
							}
						}
						val adapter2 = fragment.pagerAdapter
						if (adapter2 != null) {
							val count = adapter2.pageCount()
							for (index in 0 until count) {
								adapter2.pageAt(index)
							}
						}
					}
					val request = ResetSearch(effect.query)
					// The current page must exist and be a SearchResultsFragment, otherwise the !!
					// or the cast throws. The request runs only once that fragment is ready.
					val page = fragment.pagerAdapter?.pageAt((fragment.binding!!.tertiary as LockableViewPager).currentItem)
					val resultsFragment = page!! as SearchResultsFragment
					resultsFragment.runWhenAdded(SpanClickListener(26, resultsFragment, request))
				}
				else -> throw NoWhenBranchMatchedException()
			}
		}
		else -> {
			val snapshot = value as DeviceStatus
			// The owner is ScopeHolder2 (the component's scopeHolderProvider, which CoroutineActionLambda kind 16
			// collects for); each value of the device monitor goes to its Datadog RUM monitor as a global attribute.
			val reporter = (owner as ScopeHolder2).getState()
			val network = snapshot.networkStatus
			reporter.addAttribute("has_internet", network.hasInternet)
			reporter.addAttribute("wifi", network.hasWifi)
			reporter.addAttribute("cellular", network.hasCellular)
			reporter.addAttribute("ethernet", network.hasEthernet)
			reporter.addAttribute("vpn", network.hasVpn)
			reporter.addAttribute("bluetooth", network.hasBluetooth)
			reporter.addAttribute("behind_captive_portal", network.behindCaptivePortal)
			reporter.addAttribute("unmetered", network.unmetered)
			reporter.addAttribute("airplane_mode", network.airplaneMode)
			// The power and audio states are the device monitor's serialized variants: PowerStatusAvailable or
			// UnknownType, LocalizedTitle (route and device name) or UnknownValue.
			when (val power: Any? = snapshot.powerStatus) {
				is PowerStatusAvailable -> {
					reporter.addAttribute("battery_level", power.batteryLevel)
					reporter.addAttribute("power_save_mode", power.isPowerSaveMode)
					reporter.addAttribute("device_idle_mode", power.isDeviceIdleMode)
				}
				is UnknownType -> {
					// When the power state is unknown, fixed fallbacks are used so the report
					// always carries all three keys.
					reporter.addAttribute("battery_level", -1)
					reporter.addAttribute("power_save_mode", false)
					reporter.addAttribute("device_idle_mode", false)
				}
				else -> throw NoWhenBranchMatchedException()
			}
			when (val audio = snapshot.audioStatus) {
				is LocalizedTitle -> {
					reporter.addAttribute("audio_device", audio.title)
					reporter.addAttribute("audio_source", audio.style.name)
				}
				is UnknownValue -> {
					// When the audio state is unknown, fixed strings are used so both audio keys
					// are still filled.
					reporter.addAttribute("audio_device", "unknown")
					reporter.addAttribute("audio_source", "Unknown")
				}
				else -> throw NoWhenBranchMatchedException()
			}
			val capabilities = snapshot.capabilities
			reporter.addAttribute("cpu_cores", capabilities.cpuCores)
			reporter.addAttribute("memory_mb", capabilities.memoryMb)
			reporter.addAttribute("device_class", capabilities.deviceClass.name)
			reporter.addAttribute("optimal_threads", capabilities.optimalThreads)
			reporter.addAttribute("android_version", capabilities.androidVersion)
			reporter.addAttribute("device_model", capabilities.model)
			reporter.addAttribute("device_manufacturer", capabilities.manufacturer)
		}
	} }

}
