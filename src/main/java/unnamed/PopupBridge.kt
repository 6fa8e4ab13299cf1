package unnamed

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.braintreepayments.api.PopupBridgeWebViewClient
import com.fullstory.FS
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Connects a [WebView] page to the app through the `popupBridge` JavaScript interface and reports
 * the results back to the page.
 */
class PopupBridge(
	activity: ComponentActivity,
	webView: WebView,
	private val returnUrlScheme: String,
	webViewClient: PopupBridgeWebViewClient,
	private val deepLinkHandler: DeepLinkValidator,
	private val pendingRequestStore: PendingRequestStore = PendingRequestStore(
		activity.applicationContext
	),
	private val coroutineScope: CoroutineScope = activity.lifecycleScope,
	private val dependencies: CoroutineHelper = CoroutineHelper(
		activity.applicationContext,
		activity.lifecycleScope
	),
	popupConfig: PopupConfig = PopupConfig.instance,
	bridgeInterface: PopupBridgeInterface = PopupBridgeInterface(returnUrlScheme),
) {
	/**
	 * Weak references keep the bridge from holding the activity or WebView alive. Each use
	 * re-reads them.
	 */
	private val activityRef = WeakReference(activity)
	private val webViewRef = WeakReference(webView)

	/**
	 * Volatile makes the flag visible across threads. While a return is being handled, another
	 * call is ignored; the flag is cleared once that return is reported, so a later popup's return
	 * reaches the page.
	 */
	@Volatile
	private var returnHandled = false

	/**
	 * Listener for when we encounter an error.
	 */
	var errorListener: ErrorListener? = null

	init {
		checkNotNull(activityRef.get()) { "Activity is null" }

		val webView = checkNotNull(webViewRef.get()) { "WebView is null" }

		// A fresh 32-character id is written to the shared config, replacing any id set by an
		// earlier bridge using the same instance.
		popupConfig.bridgeId = UUID.randomUUID().toString().replace("-", "")
		initializeWebView(webView, webViewClient, bridgeInterface)
		setupJavaScriptBridge(bridgeInterface)
	}

	@JvmOverloads
	constructor(
		activity: ComponentActivity,
		webView: WebView,
		returnUrlScheme: String,
		webViewClient: PopupBridgeWebViewClient = PopupBridgeWebViewClient(),
	) : this(activity, webView, returnUrlScheme, webViewClient, DeepLinkValidator())

	/**
	 * Accepts a [MessageListener]; the listener is ignored.
	 *
	 * @param messageListener A [MessageListener] for message events.
	 */
	fun setMessageListener(messageListener: MessageListener?) {}

	/**
	 * Accepts a [NavigationListener]; the listener is ignored.
	 *
	 * @param navigationListener A [NavigationListener] for navigation events.
	 */
	fun setNavigationListener(navigationListener: NavigationListener?) {}

	private fun setupJavaScriptBridge(bridgeInterface: PopupBridgeInterface) {
		// If no errorListener is set, bridge errors are dropped.
		bridgeInterface.onBridgeAction = { error: Exception -> errorListener?.onError(error) }
		bridgeInterface.onBridgeReturn = { runCanceledJavaScript() }
	}

	private fun initializeWebView(
		webView: WebView,
		webViewClient: PopupBridgeWebViewClient,
		bridgeInterface: PopupBridgeInterface,
	) {
		// JavaScript must be enabled for window.popupBridge and the injected scripts to run.
		webView.settings.javaScriptEnabled = true

		webView.addJavascriptInterface(bridgeInterface, "popupBridge")

		FS.setWebViewClient(webView, webViewClient)
	}

	fun handleReturnToApp(intent: Intent) {
		if (returnHandled) {
			return
		}
		returnHandled = true
		coroutineScope.launch {
			val uri = intent.data
			// An intent with no data is reported to the page as a cancel.
			if (uri != null) {
				runNotifyCompleteJavaScript(uri)
			} else {
				runCanceledJavaScript()
			}
			returnHandled = false
		}
	}

	private fun runCanceledJavaScript() {
		dependencies.sendAnalyticsEvent("popup-bridge:canceled")
		// The script calls onCancel if the page defines it, otherwise onComplete(null, null). It
		// waits for load if the document is not yet complete.
		runJavaScript("function notifyCanceled() {  if (typeof window.popupBridge.onCancel === 'function') {    window.popupBridge.onCancel();  } else {    window.popupBridge.onComplete(null, null);  }}if (document.readyState === 'complete') {  notifyCanceled();} else {  window.addEventListener('load', function () {    notifyCanceled();  });}")
	}

	/**
	 * Reports [error], a JavaScript error expression, to the page.
	 */
	private fun runErrorJavaScript(error: String) {
		dependencies.sendAnalyticsEvent("popup-bridge:failed")
		// error is inserted as raw JavaScript. The null formats as the literal null, so the page
		// receives no result.
		runJavaScript(String.format(NOTIFY_COMPLETE_JS, error, null))
	}

	/**
	 * Sends the path, query items and fragment of a `popupbridgev1` return [uri] to the page.
	 */
	private fun runNotifyCompleteJavaScript(uri: Uri) {
		// Any other host is ignored: no script runs and no analytics event is sent.
		if (uri.host == "popupbridgev1") {
			val result = JSONObject()
			val queryItems = JSONObject()
			for (name in uri.queryParameterNames) {
				try {
					// Only the first value of a repeated name is kept. For ?a=1&b=2 this gives
					// {"a":"1","b":"2"}.
					queryItems.put(name, uri.getQueryParameter(name))
				} catch (e: JSONException) {
					runErrorJavaScript(
						"new Error('Failed to parse query items from return URL. " + e.localizedMessage + "')"
					)
					return
				}
			}
			try {
				// JSONObject.put with a null value removes the key, so a missing path or fragment
				// is left out of the result.
				result.put("path", uri.path)
				result.put("queryItems", queryItems)
				result.put("hash", uri.fragment)
			} catch (ignored: JSONException) {
			}
			dependencies.sendAnalyticsEvent("popup-bridge:succeeded")
			// The JSON text is also a valid JavaScript object literal, so it is passed unquoted as
			// the second argument.
			runJavaScript(String.format(NOTIFY_COMPLETE_JS, null, result.toString()))
		}
	}

	/**
	 * Runs the JS in the given `String`.
	 *
	 * @param js Javascript to run.
	 */
	private fun runJavaScript(js: String) {
		val webView = webViewRef.get() ?: return
		// The script runs on the WebView's thread. The reference is read again in case the WebView
		// was collected before the post ran.
		webView.post {
			webViewRef.get()?.evaluateJavascript(js, null)
		}
	}

	companion object {
		/**
		 * The two %s slots take the error and the result, both inserted unquoted as JavaScript
		 * expressions.
		 */
		private const val NOTIFY_COMPLETE_JS =
			"function notifyComplete() {  window.popupBridge.onComplete(%s, %s);}if (document.readyState === 'complete') {  notifyComplete();} else {  window.addEventListener('load', function () {    notifyComplete();  });}"
	}
}
