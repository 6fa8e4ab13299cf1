/*
 * Sign-in request options that are validated on construction, compared by value over all seven
 * fields, and written to a Parcel in numbered slots. The numbered slots 1 to 7 follow the
 * constructor's parameter order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SignInRequestOptions extends AuthenticationExtension {
    /**
     * The Parcelable creator that the platform looks up to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SignInRequestOptions> CREATOR = new PendingIntentCreator(6);
    public final boolean filterByAuthorizedAccounts;
    public final boolean requestIdToken;
    public final boolean requestVerifiedPhoneNumber;

    public final String accountName;

    public final ArrayList accountList;

    public final String hostedDomain;

    public final String serverClientId;

    public SignInRequestOptions(boolean requestIdToken, String serverClientId, String accountName, boolean filterByAuthorizedAccounts, String hostedDomain, ArrayList accountList, boolean requestVerifiedPhoneNumber) {
        super(0);
        boolean valid = true;
        // valid turns false only when both flags are true, and that result goes to checkArgument
        // with the explaining message.
        if (filterByAuthorizedAccounts && requestVerifiedPhoneNumber) {
            valid = false;
        }
        LayoutResult.checkArgument("filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.", valid);
        this.requestIdToken = requestIdToken;
        // serverClientId is checked only when an ID token is requested, so it may be null or empty
        // otherwise.
        if (requestIdToken) {
            LayoutResult.checkNotEmpty(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
        }
        this.serverClientId = serverClientId;
        this.accountName = accountName;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        ArrayList sortedList = null;
        // A null list and an empty list are both stored as null, so they compare equal. A
        // non-empty list is copied and sorted, which leaves the caller's list unchanged and makes
        // order irrelevant: ["b","a"] and ["a","b"] both become [a, b].
        if (accountList != null && !accountList.isEmpty()) {
            sortedList = new ArrayList(accountList);
            Collections.sort(sortedList);
        }
        this.accountList = sortedList;
        this.hostedDomain = hostedDomain;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }

    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof SignInRequestOptions) {
            SignInRequestOptions signInRequestOptions = (SignInRequestOptions) obj;
            // All seven fields must match, and the reference fields are compared null-safely
            // through Intrinsics.areEqual.
            if (this.requestIdToken == signInRequestOptions.requestIdToken && Intrinsics.areEqual(this.serverClientId, signInRequestOptions.serverClientId) && Intrinsics.areEqual(this.accountName, signInRequestOptions.accountName) && this.filterByAuthorizedAccounts == signInRequestOptions.filterByAuthorizedAccounts && Intrinsics.areEqual(this.hostedDomain, signInRequestOptions.hostedDomain) && Intrinsics.areEqual(this.accountList, signInRequestOptions.accountList) && this.requestVerifiedPhoneNumber == signInRequestOptions.requestVerifiedPhoneNumber) {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal options produce equal
        // hashes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.requestIdToken), this.serverClientId, this.accountName, Boolean.valueOf(this.filterByAuthorizedAccounts), this.hostedDomain, this.accountList, Boolean.valueOf(this.requestVerifiedPhoneNumber)});
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int verifiedPhoneNumber;
        // The returned position must be handed to finishObjectHeader after the last field to close
        // the object.
        int beginObjectHeader = ParcelWriter2.beginObjectHeader(parcel, 20293);
        // Each boolean gets a header with its field number and size 4, followed by a 0 or 1 int.
        // Strings and the list are written through ParcelWriter2 helpers with only their field
        // number.
        ParcelWriter2.writeHeaderPrefix(parcel, 1, 4);
        parcel.writeInt(this.requestIdToken ? 1 : 0);
        ParcelWriter2.writeString(parcel, 2, this.serverClientId);
        ParcelWriter2.writeString(parcel, 3, this.accountName);
        ParcelWriter2.writeHeaderPrefix(parcel, 4, 4);
        parcel.writeInt(this.filterByAuthorizedAccounts ? 1 : 0);
        ParcelWriter2.writeString(parcel, 5, this.hostedDomain);
        ParcelWriter2.writeStringList(parcel, 6, this.accountList);
        ParcelWriter2.writeHeaderPrefix(parcel, 7, 4);
        if (this.requestVerifiedPhoneNumber) {
            verifiedPhoneNumber = 1;
        } else {
            verifiedPhoneNumber = 0;
        }
        parcel.writeInt(verifiedPhoneNumber);
        ParcelWriter2.finishObjectHeader(parcel, beginObjectHeader);
    }
}
