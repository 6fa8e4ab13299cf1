/*
 * A dialog tied to an in-app HTML notification. It handles the back key by tracking a click and
 * then a close, both using the back-button URL, and the close uses the BACK action. After that it
 * calls the notification's p and then o.
 */
package unnamed;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.iterable.iterableapi.IterableInAppFragmentHTMLNotification;

public final class InAppHtmlDialog extends Dialog {
    public final IterableInAppFragmentHTMLNotification notification;

    public InAppHtmlDialog(IterableInAppFragmentHTMLNotification iterableInAppFragmentHTMLNotification, FragmentActivity fragmentActivity, int themeResId) {
        super(fragmentActivity, themeResId);
        this.notification = iterableInAppFragmentHTMLNotification;
    }

    @Override
    public final void onBackPressed() {
        IterableInAppFragmentHTMLNotification iterableInAppFragmentHTMLNotification = this.notification;
        InAppEventTracker.shared.trackClick(iterableInAppFragmentHTMLNotification.A, "itbl://backButton");
        InAppEventTracker.shared.trackClose(iterableInAppFragmentHTMLNotification.A, "itbl://backButton", InAppCloseAction.BACK, IterableInAppFragmentHTMLNotification.R);
        iterableInAppFragmentHTMLNotification.p();
        this.notification.o();
    }
}
