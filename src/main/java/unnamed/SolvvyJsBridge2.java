/*
 * Exposes one method to a web view's JavaScript that logs the chosen support option with its
 * question; a null argument throws before anything is logged.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.fullstory.FS;

public final class SolvvyJsBridge2 {
    @JavascriptInterface
    public final void handleSupportOption(String option, String question) {
        option.getClass();
        question.getClass();
        FS.log_d("SolvvyWebViewActivity", "question: " + question + ", option: " + option);
    }
}
