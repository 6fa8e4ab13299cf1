/*
 * Adapts a BrowserResult to the platform MediaBrowserService.Result held by a
 * NotificationDelegate. The mode field picks how a result is shaped: mode 0 and the default branch
 * flatten a list of items, and mode 1 sends a single item. Each item is written into its own
 * Parcel, which is then passed to sendMediaResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public final class MediaBrowserResultSender extends BrowserResult {
    /**
     * Selects the branch in sendResult. detachResult behaves the same for every mode.
     */
    public final int mode;
    public final NotificationDelegate result;

    public MediaBrowserResultSender(String str, NotificationDelegate notificationDelegate, int i) {
        mode = i;
        result = notificationDelegate;
        super(str);
    }

    /**
     * Every mode detaches the same underlying platform result held in result.target.
     */
    @Override
    public final void detachResult() {
        switch (this.mode) {
            case 0:
                ((MediaBrowserService.Result) this.result.target).detach();
                return;
            case 1:
                ((MediaBrowserService.Result) this.result.target).detach();
                return;
            default:
                ((MediaBrowserService.Result) this.result.target).detach();
                return;
        }
    }

    @Override
    public final void sendResult(Object obj) {
        ArrayList arrayList;
        int i = this.mode;
        Parcel parcel = null;
        NotificationDelegate notificationDelegate = this.result;
        switch (i) {
            case 0:
                // A null list is forwarded as null. Otherwise each item is written into a separate
                // pooled Parcel, in list order, with flags 0.
                List<nxa> list = (List) obj;
                if (list != null) {
                    ArrayList arrayList2 = new ArrayList(list.size());
                    for (nxa mediaItem : list) {
                        Parcel obtain = Parcel.obtain();
                        mediaItem.writeToParcel(obtain, 0);
                        arrayList2.add(obtain);
                    }
                    arrayList = arrayList2;
                } else {
                    arrayList = null;
                }
                notificationDelegate.sendMediaResult(arrayList);
                return;
            case 1:
                // A single item becomes a single Parcel, and null is passed through as null.
                nxa mediaItem2 = (nxa) obj;
                if (mediaItem2 == null) {
                    notificationDelegate.sendMediaResult(null);
                } else {
                    parcel = Parcel.obtain();
                    mediaItem2.writeToParcel(parcel, 0);
                    notificationDelegate.sendMediaResult(parcel);
                }
                return;
            default:
                // Same flattening as mode 0, with the null check ordered the other way.
                List<nxa> list2 = (List) obj;
                if (list2 == null) {
                    notificationDelegate.sendMediaResult(null);
                } else {
                    ArrayList arrayList3 = new ArrayList(list2.size());
                    for (nxa mediaItem3 : list2) {
                        Parcel obtain2 = Parcel.obtain();
                        mediaItem3.writeToParcel(obtain2, 0);
                        arrayList3.add(obtain2);
                    }
                    notificationDelegate.sendMediaResult(arrayList3);
                }
                return;
        }
    }

    /**
     * This constructor always selects mode 2, so sendResult takes its default list branch.
     */
    public MediaBrowserResultSender(BrowserService browserService, String str, NotificationDelegate notificationDelegate, Bundle bundle) {
        mode = 2;
        result = notificationDelegate;
        super(str);
    }
}
