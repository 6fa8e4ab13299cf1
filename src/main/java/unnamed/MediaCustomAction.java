/*
 * Parcelable media session custom action holding an action name, a display label, an icon resource
 * id and optional extras. The parcel constructor reads the fields in the order writeToParcel
 * writes them (string, char sequence, int, bundle), so the two must be changed together.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class MediaCustomAction implements Parcelable {

    public static final Parcelable.Creator<MediaCustomAction> CREATOR = new IndexedParcelCreator(22);

    public final String name;

    public final CharSequence label;

    public final int icon;

    public final Bundle extras;

    /**
     * Set by neither constructor, so it stays null until assigned from outside.
     */
    public PlaybackState.CustomAction platformAction;

    public MediaCustomAction(Parcel parcel) {
        String name = parcel.readString();
        // A null name read from the parcel throws NullPointerException here; the label is checked
        // the same way below.
        name.getClass();
        this.name = name;
        CharSequence createFromParcel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        createFromParcel.getClass();
        this.label = createFromParcel;
        this.icon = parcel.readInt();
        // The class loader lets the bundle unparcel custom Parcelable types it contains.
        this.extras = parcel.readBundle(MediaCustomAction.class.getClassLoader());
    }

    public MediaCustomAction(String action, CharSequence name, int icon, Bundle extras) {
        this.name = action;
        this.label = name;
        this.icon = icon;
        this.extras = extras;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Action:mName='" + this.label + ", mIcon=" + this.icon + ", mExtras=" + this.extras;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        TextUtils.writeToParcel(this.label, out, flags);
        out.writeInt(this.icon);
        out.writeBundle(this.extras);
    }
}
