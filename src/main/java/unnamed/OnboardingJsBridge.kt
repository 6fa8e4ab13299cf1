package unnamed

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.solvirel.app.account.WebViewOnboardingFragment

/**
 * The onboarding web page's message channel to the app: the page calls send() through the
 * JavaScript interface WebViewOnboardingFragment registers, and console messages the web view
 * relays ("AndroidJsBridge.send:") arrive the same way. Each message is handed to the fragment
 * on the main thread (JavaScript interface calls come in on the web view's own thread).
 */
class OnboardingJsBridge(private val fragment: WebViewOnboardingFragment) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun send(message: String) {
        mainHandler.post { fragment.handleMessage(message) }
    }
}
