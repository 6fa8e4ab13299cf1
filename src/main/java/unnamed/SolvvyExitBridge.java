/*
 * Object exposed to WebView JavaScript; its handleExit method can be called from page script and
 * finishes the hosting activity.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.solvirel.app.account.SolvvyWebActivity;

public final class SolvvyExitBridge {
  public final SolvvyWebActivity activity;

  public SolvvyExitBridge(SolvvyWebActivity solvvyWebActivity) {
    this.activity = solvvyWebActivity;
  }

  @JavascriptInterface
  public final void handleExit() {
    this.activity.finish();
  }
}
