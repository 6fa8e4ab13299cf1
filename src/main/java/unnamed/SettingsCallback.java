/*
 * A single Consumer3 that routes values to SettingsManageDownloadsFragment by kind: kind 0 passes
 * a Boolean to onClearingCacheChanged, and any other kind passes a Long to onCacheSizeChanged.
 */
package unnamed;

import com.solvirel.app.account.SettingsManageDownloadsFragment;

public final class SettingsCallback implements Consumer3 {

    public final int kind;
    public final SettingsManageDownloadsFragment fragment;

    public SettingsCallback(SettingsManageDownloadsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                SettingsManageDownloadsFragment.onClearingCacheChanged(
                        fragment, (Boolean) obj);
                break;
            // Every kind other than 0 lands here, so a value that is not a Long throws
            // ClassCastException.
            default:
                SettingsManageDownloadsFragment.onCacheSizeChanged(
                        fragment, (Long) obj);
                break;
        }
    }
}
