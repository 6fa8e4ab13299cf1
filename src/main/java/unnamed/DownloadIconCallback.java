/*
 * A one-argument callback that applies one change to a download icon, chosen by mode. Mode 0 sets
 * the content description from a string, 1 sets an image resource and then redraws, 2 refreshes
 * the drawable state, and any other value only redraws. Every branch returns Unit.
 */
package unnamed;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fullstory.FS;
import com.solvirel.presentation.download.DownloadIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadIconCallback implements Function1 {
    /**
     * Set once and used to pick the branch in invoke.
     */
    public final int mode;
    public final DownloadIcon downloadIcon;

    public DownloadIconCallback(DownloadIcon downloadIcon, int mode) {
        this.mode = mode;
        this.downloadIcon = downloadIcon;
    }

    @Override
    public final Object invoke(Object obj) {
        DownloadIcon downloadIcon = this.downloadIcon;
        switch (this.mode) {
            case 0:
                // The argument must be a String (null is allowed), or the cast throws.
                downloadIcon.setContentDescription((String) obj);
                return Unit.INSTANCE;
            case 1:
                Integer resId = (Integer) obj;
                // resId is unboxed here, so a null argument throws NullPointerException.
                setImageResourceChecked(downloadIcon, resId);
                downloadIcon.invalidate();
                return Unit.INSTANCE;
            case 2:
                downloadIcon.refreshDrawableState();
                return Unit.INSTANCE;
            default:
                downloadIcon.invalidate();
                return Unit.INSTANCE;
        }
    }

    // Routes the image change through FullStory when the view is an ImageView.
    public static void setImageResourceChecked(AppCompatImageView view, int resId) {
        if (view instanceof ImageView) {
            FS.Resources_setImageResource((ImageView) view, resId);
        } else {
            view.setImageResource(resId);
        }
    }
}
