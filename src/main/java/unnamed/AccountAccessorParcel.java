/*
 * Holds an account-accessor binder, a ConnectionStatus and two boolean flags, and writes them into
 * a Parcel as one headed object with numbered fields 1 to 5. Equality checks the account first and
 * then compares the accessors that each side's binder resolves to. Both the binder lookup and the
 * field order are fixed by descriptor string and field id.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountAccessorParcel extends AuthenticationExtension {
    public static final Parcelable.Creator<AccountAccessorParcel> CREATOR = new PendingIntentCreator(1);
    public final int versionCode;
    public final IBinder accountAccessorBinder;
    public final ConnectionStatus account;
    public final boolean saveDefaultAccount;
    public final boolean fromSignIn;

    public AccountAccessorParcel(final int versionCode, final IBinder accountAccessorBinder, final ConnectionStatus account, final boolean saveDefaultAccount, final boolean fromSignIn) {
        super(0);
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.account = account;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromSignIn = fromSignIn;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountAccessorParcel)) {
            return false;
        }
        // account is dereferenced without a null check, so it must be non-null on this object. A
        // different account returns false before any binder lookup.
        if (!this.account.equals(((AccountAccessorParcel)o).account)) {
            return false;
        }
        AccountAccessor ownAccessor;
        // A null binder maps to a null accessor, so two parcels that both lack a binder match on
        // this part.
        if (this.accountAccessorBinder == null) {
            ownAccessor = null;
        }
        else {
            final IBinder accountAccessorBinder = this.accountAccessorBinder;
            final int flags = AbstractFlagged.NO_FLAGS;
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process. Otherwise the binder is wrapped in an InterfaceProxy under the same
            // descriptor.
            final IInterface queryLocalInterface = accountAccessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof AccountAccessor) {
                ownAccessor = (AccountAccessor)queryLocalInterface;
            }
            else {
                ownAccessor = new InterfaceProxy(accountAccessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
            }
        }
        AccountAccessor otherAccessor;
        if (((AccountAccessorParcel)o).accountAccessorBinder == null) {
            otherAccessor = null;
        }
        else {
            final IBinder accountAccessorBinder2 = ((AccountAccessorParcel)o).accountAccessorBinder;
            final int flags2 = AbstractFlagged.NO_FLAGS;
            final IInterface queryLocalInterface2 = accountAccessorBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface2 instanceof AccountAccessor) {
                otherAccessor = (AccountAccessor)queryLocalInterface2;
            }
            else {
                otherAccessor = new InterfaceProxy(accountAccessorBinder2, "com.google.android.gms.common.internal.IAccountAccessor", 2);
            }
        }
        // Objects.equals covers the null cases: both null is equal and one null is not. Otherwise
        // AccountAccessor equality decides.
        return java.util.Objects.equals(ownAccessor, otherAccessor);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Field ids must stay stable: 1 is the version int, 2 the binder, 3 the account, and 4 and
        // 5 the two flags.
        final int headerPosition = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter2.writeIBinder(parcel, 2, this.accountAccessorBinder);
        ParcelWriter2.writeParcelable(parcel, 3, this.account, flags);
        ParcelWriter2.writeHeader(parcel, 4, 4);
        // Booleans are written as ints, 1 for true and 0 for false, each under its own 4-byte
        // header.
        parcel.writeInt(this.saveDefaultAccount ? 1 : 0);
        ParcelWriter2.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fromSignIn ? 1 : 0);
        // Must pair with beginObjectHeader and use the position it returned.
        ParcelWriter2.finishObjectHeader(parcel, headerPosition);
    }
}
