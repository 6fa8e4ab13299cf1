/*
 * Parcelable wrapper around a platform MediaSession.Token, together with a MediaSessionToken and a
 * ControllerInfo. Equality, hashing and parcelling use only the platform token. As a result, two
 * wrappers with different session tokens compare equal, and a parceled copy carries only the
 * platform token.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSessionToken implements Parcelable {

    public final MediaSession.Token platformToken;

    public MediaSessionToken sessionToken;

    public ControllerInfo controller;

    public static final Parcelable.Creator<ParcelableSessionToken> CREATOR = new TokenCreator(0);

    public final Object lock = new Object();

    public ParcelableSessionToken(MediaSession.Token token, MediaSessionToken mediaSessionToken) {
        this.platformToken = token;
        this.sessionToken = mediaSessionToken;
        this.controller = null;
    }

    public final MediaSessionToken getSessionToken() {
        MediaSessionToken mediaSessionToken;
        // Reading under lock pairs with any write made while holding the same lock.
        synchronized (this.lock) {
            mediaSessionToken = this.sessionToken;
        }
        return mediaSessionToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParcelableSessionToken)) {
            return false;
        }
        return this.platformToken.equals(((ParcelableSessionToken) other).platformToken);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.platformToken.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.platformToken, flags);
    }
}
