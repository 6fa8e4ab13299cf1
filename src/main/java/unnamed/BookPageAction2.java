/*
 * Base for one action offered on a book page. A subclass must supply the primary text as an
 * Observable and the click behaviour. It may override the secondary text, left icon and enabled
 * state, whose defaults are null, null and true. Strings and icons resolve through the activity
 * given at construction, and the icon size is read once there. When an action's work ends, the
 * subclass calls notifyCompleted so the listener, if there is one, learns which action finished.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import rx.Observable;

public abstract class BookPageAction2 {
    /**
     * Color resource id, not a color value; createTintedIcon receives this id for every icon.
     */
    private static final int iconColor = R.color.spl_color_mobile_icon_active;
    private final int iconSize;

    protected final FragmentActivity activity;
    protected Document document;

    protected final boolean isFromReader;
    protected final BookPageActionListener listener;

    public BookPageAction2(FragmentActivity activity,
                          Document document,
                          boolean isFromReader,
                          BookPageActionListener listener) {
        this.activity = activity;
        this.document = document;
        this.isFromReader = isFromReader;
        this.listener = listener;

        // Read once per action and used as both the width and the height of each tinted icon.
        this.iconSize = activity.getResources().getDimensionPixelSize(R.dimen.default_icon_size);
    }

    public Drawable getDrawable(@DrawableRes int drawable, Context context) {
        return UiUtils.createTintedIcon(context, drawable, BookPageAction2.iconColor, iconSize, iconSize);
    }

    public String getString(@StringRes int resId, Object ... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    public String getString(@StringRes int resId) {
        return activity.getString(resId);
    }

    @NonNull
    public Observable<String> justFromStringRes(@StringRes int id, Object... args) {
        // The string is resolved when this method is called, and the Observable only emits that
        // fixed text.
        String text = activity.getString(id, args);
        return Observable.just(text);
    }

    @NonNull
    public Observable<String> justFromStringRes(@StringRes int id) {
        String text = activity.getString(id);
        return Observable.just(text);
    }

    @Nullable
    public String getSecondaryText() {
        return null;
    }

    public abstract Observable<String> getPrimaryText();

    @Nullable
    public Drawable getDrawableLeft() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public abstract void handleClick();

    public void notifyCompleted() {
        // A null listener makes completion a no-op.
        if (listener != null) {
            listener.onActionCompleted(this);
        }
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    @Override
    public String toString() {
        return "BookPageAction_Old{" +
                "activity=" + activity +
                ", document=" + document +
                ", isFromReader=" + isFromReader +
                ", listener=" + listener +
                ", iconSize=" + iconSize +
                '}';
    }
}
