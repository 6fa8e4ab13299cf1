/*
 * Parcelable authentication extension carrying a single app id string, built on
 * AuthenticationExtension with 0 and passed through LayoutResult.checkNotNull when constructed.
 * Equality, hash and toString depend only on appId, and CREATOR is a ModelCreator2 built with 14.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FidoAppIdExtension extends AuthenticationExtension {
    public static final Parcelable.Creator<FidoAppIdExtension> CREATOR = new ModelCreator2(14);
    public final String appId;

    public FidoAppIdExtension(String appId) {
        super(0);
        LayoutResult.checkNotNull(appId);
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FidoAppIdExtension)) {
            return false;
        }

        FidoAppIdExtension fideExt = (FidoAppIdExtension) obj;
        return this.appId.equals(fideExt.appId);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of one element yields 31 + appId.hashCode(), which stays consistent with
        // equals.
        return Arrays.hashCode(new Object[]{this.appId});
    }

    @Override
    public final String toString() {
        String appid = this.appId;
        return StringBuilderUtil.appendAll(new StringBuilder("FidoAppIdExtension{appid='"), appid, "'}");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value from beginObjectHeader goes to finishObjectHeader after the field writes, so
        // any new field must be written between the two calls.
        int contentSize = ParcelWriter2.beginObjectHeader(out, 20293);
        ParcelWriter2.writeString(out, 2, this.appId);
        ParcelWriter2.finishObjectHeader(out, contentSize);
    }
}
