/*
 * Rebuilds one of three parcelable types from a Parcel and allocates arrays of them. Case 13 reads
 * two raw longs, and case 6 hands the parcel to the type's own constructor. Case 20 walks a
 * SafeParcel-format object field by field into ScopeRequestData.
 */
package unnamed;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.talsano.surveys.entities.survey.questions.SurveyPointImage;

import java.util.ArrayList;

// Creator shared by several parcelable types; classId selects the type to build.
// Field headers carry the field id in their low 16 bits.
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int classId;

    public TypedParcelCreator(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object createFromParcel(Parcel unsafeInput) {
        switch (this.classId) {
            case 6:
                return new ResultReceiverBridge(unsafeInput);
            case 13:
                // Java evaluates arguments left to right, so the first long written becomes the
                // first constructor argument.
                return new ClockSnapshot(unsafeInput.readLong(), unsafeInput.readLong());
            case 20: {
                // Reads the object header and returns the parcel position where this object's data
                // ends, which bounds the loop below.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                // Fields missing from the parcel keep these defaults of zero and null.
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                Scope[] scopeArr = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    // A header of 0x00100004 casts to 4 and is read as the Scope array.
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            intField2 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 3:
                            intField3 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 4:
                            scopeArr = (Scope[]) SafeParcelReader.createTypedArray(unsafeInput, parcelField, Scope.CREATOR);
                            break;
                        default:
                            // Unrecognized field ids are skipped by their encoded size, so fields
                            // this reader does not know do not stop it from reading the rest.
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                // Throws if reading stopped anywhere other than the declared end, catching a
                // malformed or misaligned object.
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new ScopeRequestData(intField1, intField2, intField3, scopeArr);
            }
            default:
                // The classIds no file builds are kept in TypedParcelCreatorUnbuiltCases.
                ErrorReporter.unreachable();
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Each case must allocate the same type that createFromParcel builds for that classId.
        switch (this.classId) {
            case 6:
                return new ResultReceiverBridge[size];
            case 13:
                return new ClockSnapshot[size];
            case 20:
                return new ScopeRequestData[size];
            default:
                // The classIds no file builds are kept in TypedParcelCreatorUnbuiltCases.
                ErrorReporter.unreachable();
                return null;
        }
    }
}
