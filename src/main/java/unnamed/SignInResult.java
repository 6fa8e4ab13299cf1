/*
 * Parcelable holder for a sign-in outcome (version, an Account, flags and a GoogleSignInAccount),
 * written in a tagged field layout and recreated through the shared CREATOR.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInResult extends SafeParcelableBase {
    public static final Parcelable.Creator<SignInResult> CREATOR = new PendingIntentCreator(0);
    public final Account account;
    public final int flags;
    public final GoogleSignInAccount signInAccount;
    public final int version;

    public SignInResult(int version, Account account, int flags, GoogleSignInAccount signInAccount) {
        super(0);
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value beginHeader returns is passed to finishHeader, so every field must be written
        // between the two calls.
        int header = ParcelWriter2.beginHeader(dest, 20293);
        // Each int is preceded by a header with its field id and a size of 4 bytes, while the
        // parcelable fields 2 and 4 pass their id to writeParcelable directly.
        ParcelWriter2.writeFieldHeader(dest, 1, 4);
        dest.writeInt(this.version);
        ParcelWriter2.writeParcelable(dest, 2, this.account, flags);
        ParcelWriter2.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.flags);
        ParcelWriter2.writeParcelable(dest, 4, this.signInAccount, flags);
        ParcelWriter2.finishHeader(dest, header);
    }
}
