/*
 * Forwards telephony display-info changes to a SearchTransitionController as a visibility state:
 * 10 when the override network type is 3, 4 or 5, and 5 otherwise.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.DisplayInfoListener;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements DisplayInfoListener {
    public final SearchTransitionController listener;

    public DisplayInfoCallback(SearchTransitionController listener) {
        this.listener = listener;
    }

    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        boolean isMetered = true;
        // For example, override type 4 keeps the flag true and sends 10, while type 0 clears it
        // and sends 5.
        boolean isOverrideMetered = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        if (!isOverrideMetered) isMetered = false;
        listener.setVisibilityState(isMetered ? 10 : 5);
    }
}
