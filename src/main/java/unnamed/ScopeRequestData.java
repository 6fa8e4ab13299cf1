/*
 * Parcelable that carries a client version, a session id, flags and an array of Scope objects.
 * writeToParcel writes each int under its own field id (1 to 3) with a 4-byte size header, then
 * writes the scopes as a typed array with id 4. All fields sit inside an object header that must
 * be closed after the last field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeRequestData extends AuthenticationExtension {
    public static final Parcelable.Creator<ScopeRequestData> CREATOR;
    public final int clientVersion;
    public final int flags;
    public final Scope[] scopes;
    public final int sessionId;
    
    static {
        CREATOR = new TypedParcelCreator(20);
    }
    
    public ScopeRequestData(final int clientVersion, final int sessionId, final int flags, final Scope[] scopes) {
        super(0);
        this.clientVersion = clientVersion;
        this.sessionId = sessionId;
        this.flags = flags;
        this.scopes = scopes;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int header = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.clientVersion);
        ParcelWriter2.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.sessionId);
        ParcelWriter2.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        // n is passed on as the write flags for each Scope element in the array.
        ParcelWriter2.writeTypedArray(parcel, 4, this.scopes, n);
        ParcelWriter2.finishObjectHeader(parcel, header);
    }
}
