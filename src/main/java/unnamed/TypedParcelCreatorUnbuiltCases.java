/*
 * Rebuilds objects from a Parcel according to a classId, and makes typed arrays of a given size
 * for the same ids. The plain types read their fields in a fixed order with Parcel calls, or let a
 * constructor or library CREATOR read them. The SafeParcel cases all follow one loop:
 * validateObjectHeader gives the end position, each field header int is turned into a char to keep
 * its low 16 bits as the field id, known ids are read into locals that start with defaults,
 * unknown ids are skipped, and ensureAtEnd checks the position before the object is built. The two
 * methods must stay in step, with the same array type for each classId and EventRecord as the
 * default of both.
 */
package unnamed;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.RatingCompat;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.perf.metrics.Trace;
import com.talsano.surveys.entities.survey.questions.SurveyPointImage;

import java.util.ArrayList;

/**
 * Unbuilt cases, kept out of every build like a twin: the classIds of the merged
 * creator TypedParcelCreator (unnamed/TypedParcelCreator.java) that no file builds, moved here word
 * for word from createFromParcel and newArray: every classId but 6 (ResultReceiverBridge), 13
 * (ClockSnapshot) and 20 (ScopeRequestData), the only ones whose classes build it (FullSpanItem
 * and IntSavedState, which build 8 and 14, are themselves kept out). Most are copies of library
 * parcel types (support media RatingCompat, Google Sign-In, Firebase Performance, RecyclerView
 * saved states). A classId comes back when a class that builds it is worked on.
 */
final class TypedParcelCreatorUnbuiltCases {
    // from public final Object createFromParcel(Parcel unsafeInput):
    Object cases(int classId, Parcel unsafeInput, int size) {
        // Any classId without a case, including 6, 13, 20 and negative ids, reaches the default
        // and is read as an EventRecord.
        switch (classId) {
            case 0:
                // These types read their own fields in their constructors, so the parcel position
                // after this call depends on those constructors.
                return new ParcelBackedState(unsafeInput);
            case 1:
                return new ParcelBackedEntry(unsafeInput);
            case 2:
                // The int is read before the float, so the writer must write them in that order.
                return new RatingValue(unsafeInput.readInt(), unsafeInput.readFloat());
            case 3:
                // Reading is handed to the library's own creator for this type.
                return RatingCompat.CREATOR.createFromParcel(unsafeInput);
            case 4: {
                // Only field 2, a Bundle, is read; when the parcel has no field 2 the holder gets
                // a null bundle.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                Bundle bundle = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    // The cast keeps the low 16 bits of the header, which hold the field id; the
                    // full header int is still passed on so the reader can find the field's size.
                    switch ((char) parcelField) {
                        case 2:
                            bundle = SafeParcelReader.createBundle(unsafeInput, parcelField);
                            break;
                        default:
                            // Skipping moves the position past the unknown field's data, so the
                            // next header is read from the right place.
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                // This fails when the loop stopped at a position other than end, for example after
                // a field that claimed more bytes than the object has.
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new BundleHolder(bundle);
            }
            case 5:
                // A single int is the whole payload.
                return new IntValue(unsafeInput.readInt());
            case 7:
                // The constructor reads the fields from the parcel.
                return new Document3(unsafeInput);
            case 8: {
                // Fields come in this order: position, gap direction, a flag stored as an int
                // where only 1 counts as true, a count, then that many ints.
                SpanGapItem spanItem = new SpanGapItem();
                spanItem.mPosition = unsafeInput.readInt();
                spanItem.mGapDir = unsafeInput.readInt();
                spanItem.mHasUnwantedGapAfter = unsafeInput.readInt() == 1;
                int len = unsafeInput.readInt();
                // For a count of 0 or less no array is read and mGapPerSpan keeps its default; for
                // a count of 3 an array of three ints is made and filled.
                if (len > 0) {
                    int[] gaps = new int[len];
                    spanItem.mGapPerSpan = gaps;
                    // The array is filled from the parcel; its length is the count read just
                    // before it.
                    unsafeInput.readIntArray(gaps);
                }
                return spanItem;
            }
            case 9: {
                // Two count-prefixed int arrays are read in order. Each count is stored even when
                // it is 0, but its array is made only for a positive count.
                ExtendedIntArrayParcelable held = new ExtendedIntArrayParcelable();
                held.position = unsafeInput.readInt();
                held.gapDir = unsafeInput.readInt();
                int gapPerSpanCount = unsafeInput.readInt();
                held.gapPerSpanCount = gapPerSpanCount;
                if (gapPerSpanCount > 0) {
                    int[] _inputArr = new int[gapPerSpanCount];
                    held.gapPerSpan = _inputArr;
                    unsafeInput.readIntArray(_inputArr);
                }
                int captureCount = unsafeInput.readInt();
                held.otherCount = captureCount;
                if (captureCount > 0) {
                    int[] _inputArr2 = new int[captureCount];
                    held.other = _inputArr2;
                    unsafeInput.readIntArray(_inputArr2);
                }
                // Each of the three flags is true only when its int is exactly 1, and they are
                // read in this fixed order after the arrays.
                held.firstFlag = unsafeInput.readInt() == 1;
                held.secondFlag = unsafeInput.readInt() == 1;
                held.thirdFlag = unsafeInput.readInt() == 1;
                // The class loader of SpanGapItem is used to create any parcelable items in the
                // list.
                held.extras = unsafeInput.readArrayList(SpanGapItem.class.getClassLoader());
                return held;
            }
            case 10:
                return new ParcelBackedItem(unsafeInput);
            case 11:
                // A marker int comes first; a nonzero value means an image follows, and 0 builds
                // the binding with a null image.
                if (unsafeInput.readInt() != 0) {
                    return new SurveyPointImageBindingData((SurveyPointImage) SurveyPointImage.CREATOR.createFromParcel(unsafeInput));
                }
                return new SurveyPointImageBindingData((SurveyPointImage) null);
            case 12:
                // The three ints go to the constructor in the order they are read.
                return new TalsanoLocalDate(unsafeInput.readInt(), unsafeInput.readInt(), unsafeInput.readInt());
            case 14: {
                // The constructor reads its part of the parcel first, and the version int is read
                // after it, so this order must match the writer.
                VersionedSavedState held2 = new VersionedSavedState(unsafeInput);
                held2.version = unsafeInput.readInt();
                return held2;
            }
            case 15:
                // The constructor reads the trace itself; false is passed as its second argument.
                return new Trace(unsafeInput, false);
            case 16:
                return new CitationApi(unsafeInput);
            case 17: {
                VersionedParcelState held3 = new VersionedParcelState(unsafeInput);
                held3.version = unsafeInput.readInt();
                return held3;
            }
            case 18:
                // Five strings are read in a fixed order; readString gives null for a string
                // written as null.
                return new WebViewData(unsafeInput.readString(), unsafeInput.readString(), unsafeInput.readString(), unsafeInput.readString(), unsafeInput.readString());
            case 19: {
                // Fields 1 and 2 are ints that default to 0 and field 3 is a Bundle that defaults
                // to null; a missing field keeps its default.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField1 = 0;
                int intField2 = 0;
                Bundle bundle = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            intField2 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 3:
                            bundle = SafeParcelReader.createBundle(unsafeInput, parcelField);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new IntPairBundleParcelable(intField1, intField2, bundle);
            }
            case 21: {
                // Field 2 is a list built with EventRecord.CREATOR, the same type that the default
                // case reads.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField1 = 0;
                ArrayList arrayList = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            arrayList = SafeParcelReader.createTypedList(unsafeInput, parcelField, EventRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new IntListParcelable(intField1, arrayList);
            }
            case 22: {
                // Field 3 is an Intent read with its platform CREATOR; the ints of fields 1 and 2
                // default to 0.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField1 = 0;
                int intField2 = 0;
                Intent intent = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            intField2 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 3:
                            intent = (Intent) SafeParcelReader.createParcelable(unsafeInput, parcelField, Intent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new IntentParcelable2(intField1, intField2, intent);
            }
            case 23: {
                // Fields 2 to 12 are read, and a field 1 in the parcel goes to skipUnknownField.
                // The constructor takes them in field-id order, with the Uri as field 6, the long
                // as field 8 and the scopes list as field 10.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                long longField8 = 0L;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                Uri uri = null;
                String stringField7 = null;
                String stringField9 = null;
                ArrayList scopes = null;
                String stringField11 = null;
                String stringField12 = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 2:
                            stringField2 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 3:
                            stringField3 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 4:
                            stringField4 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 5:
                            stringField5 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(unsafeInput, parcelField, Uri.CREATOR);
                            break;
                        case 7:
                            stringField7 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 8:
                            // The long defaults to 0 when field 8 is absent.
                            longField8 = SafeParcelReader.readLong(unsafeInput, parcelField);
                            break;
                        case 9:
                            stringField9 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 10:
                            scopes = SafeParcelReader.createTypedList(unsafeInput, parcelField, Scope.CREATOR);
                            break;
                        case 11:
                            stringField11 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 12:
                            stringField12 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new GoogleSignInAccount(stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
            }
            case 24: {
                // Field ids 1 to 5 are read, but the constructor takes them in the order 1, 4, 3,
                // 2, 5, so the arguments do not follow field order.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                long longField3 = 0L;
                int intField1 = 0;
                int intField4 = 0;
                boolean flagField5 = false;
                String stringField2 = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            stringField2 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 3:
                            longField3 = SafeParcelReader.readLong(unsafeInput, parcelField);
                            break;
                        case 4:
                            intField4 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 5:
                            flagField5 = SafeParcelReader.readBoolean(unsafeInput, parcelField);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new FlaggedEntry(intField1, intField4, longField3, stringField2, flagField5);
            }
            case 25: {
                // Ten fields are read. The list of field 9 is passed through GoogleSignInOptions.x
                // before it reaches the constructor, and the flags of fields 4 to 6 default to
                // false.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField1 = 0;
                boolean flagField4 = false;
                boolean flagField5 = false;
                boolean flagField6 = false;
                ArrayList scopes = null;
                Account account = null;
                String stringField7 = null;
                String stringField8 = null;
                ArrayList bundleItems = null;
                String stringField10 = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            scopes = SafeParcelReader.createTypedList(unsafeInput, parcelField, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) SafeParcelReader.createParcelable(unsafeInput, parcelField, Account.CREATOR);
                            break;
                        case 4:
                            flagField4 = SafeParcelReader.readBoolean(unsafeInput, parcelField);
                            break;
                        case 5:
                            flagField5 = SafeParcelReader.readBoolean(unsafeInput, parcelField);
                            break;
                        case 6:
                            flagField6 = SafeParcelReader.readBoolean(unsafeInput, parcelField);
                            break;
                        case 7:
                            stringField7 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 8:
                            stringField8 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 9:
                            bundleItems = SafeParcelReader.createTypedList(unsafeInput, parcelField, IntPairBundleParcelable.CREATOR);
                            break;
                        case 10:
                            stringField10 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new GoogleSignInOptions(intField1, scopes, account, flagField4, flagField5, flagField6, stringField7, stringField8, GoogleSignInOptions.x(bundleItems), stringField10);
            }
            case 26: {
                // Field 1 is a string list and field 2 a single string; the constructor takes the
                // string first.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                String str = null;
                ArrayList arrayList = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            arrayList = SafeParcelReader.createStringList(unsafeInput, parcelField);
                            break;
                        case 2:
                            str = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new StringListParcelable(str, arrayList);
            }
            case 27: {
                // Field 2 is a nested SignInResult read through its CREATOR and stays null when
                // absent.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField1 = 0;
                SignInResult signInResult = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            signInResult = (SignInResult) SafeParcelReader.createParcelable(unsafeInput, parcelField, SignInResult.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new SignInResultResponse(intField1, signInResult);
            }
            case 28: {
                // Fields 2 and 3 are two nested parcelables, each read through its own CREATOR;
                // either one can be null.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField1 = 0;
                AccessorStatus accessorStatus = null;
                AccountAccessorParcel accessor = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
                    switch ((char) parcelField) {
                        case 1:
                            intField1 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 2:
                            accessorStatus = (AccessorStatus) SafeParcelReader.createParcelable(unsafeInput, parcelField, AccessorStatus.CREATOR);
                            break;
                        case 3:
                            accessor = (AccountAccessorParcel) SafeParcelReader.createParcelable(unsafeInput, parcelField, AccountAccessorParcel.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                return new AccountAccessorResponse(intField1, accessorStatus, accessor);
            }
            default: {
                // Nine fields are read. Field 9 defaults to -1 while the other ints default to 0,
                // so a parcel with no field 9 gives an EventRecord with -1 there.
                int end = SafeParcelReader.validateObjectHeader(unsafeInput);
                int intField9 = -1;
                long longField4 = 0L;
                long longField5 = 0L;
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                int intField8 = 0;
                String stringField6 = null;
                String stringField7 = null;
                while (unsafeInput.dataPosition() < end) {
                    int parcelField = unsafeInput.readInt();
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
                            longField4 = SafeParcelReader.readLong(unsafeInput, parcelField);
                            break;
                        case 5:
                            longField5 = SafeParcelReader.readLong(unsafeInput, parcelField);
                            break;
                        case 6:
                            stringField6 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 7:
                            stringField7 = SafeParcelReader.createString(unsafeInput, parcelField);
                            break;
                        case 8:
                            intField8 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        case 9:
                            intField9 = SafeParcelReader.readInt(unsafeInput, parcelField);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(unsafeInput, parcelField);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(unsafeInput, end);
                // The constructor takes the fields in id order, 1 to 9.
                return new EventRecord(intField1, intField2, intField3, longField4, longField5, stringField6, stringField7, intField8, intField9);
            }
        }
    }

    // from public final Object[] newArray(int size):
    Object cases(int classId, Parcel unsafeInput, int size) {
        // The ids match the cases of the method above, and 6, 13 and 20 again fall to the
        // EventRecord default. A size of 0 gives an empty array, and a negative size throws
        // NegativeArraySizeException.
        switch (classId) {
            case 0:
                return new ParcelBackedState[size];
            case 1:
                return new ParcelBackedEntry[size];
            case 2:
                return new RatingValue[size];
            case 3:
                // The array uses the library's RatingCompat type, matching the object that case 3
                // above returns.
                return new RatingCompat[size];
            case 4:
                return new BundleHolder[size];
            case 5:
                return new IntValue[size];
            case 7:
                return new Document3[size];
            case 8:
                return new SpanGapItem[size];
            case 9:
                return new ExtendedIntArrayParcelable[size];
            case 10:
                return new ParcelBackedItem[size];
            case 11:
                return new SurveyPointImageBindingData[size];
            case 12:
                return new TalsanoLocalDate[size];
            case 14:
                return new VersionedSavedState[size];
            case 15:
                return new Trace[size];
            case 16:
                return new CitationApi[size];
            case 17:
                return new VersionedParcelState[size];
            case 18:
                return new WebViewData[size];
            case 19:
                return new IntPairBundleParcelable[size];
            case 21:
                return new IntListParcelable[size];
            case 22:
                return new IntentParcelable2[size];
            case 23:
                return new GoogleSignInAccount[size];
            case 24:
                return new FlaggedEntry[size];
            case 25:
                return new GoogleSignInOptions[size];
            case 26:
                return new StringListParcelable[size];
            case 27:
                return new SignInResultResponse[size];
            case 28:
                return new AccountAccessorResponse[size];
            default:
                // Any id that is not listed gets an EventRecord array, matching the default above.
                return new EventRecord[size];
        }
    }

}
