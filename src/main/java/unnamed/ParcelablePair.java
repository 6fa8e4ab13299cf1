/*
 * Holds a name and count that writeToParcel writes string first, then int; CREATOR, a
 * ParcelableCreator built with 10, must read them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePair implements Parcelable
{
	public static final Parcelable.Creator<ParcelablePair> CREATOR;
	public String name;
	public int count;
	
	public ParcelablePair(final String name, final int count) {
		this.name = name;
		this.count = count;
	}
	
	public final int describeContents() {
		return 0;
	}
	
	public final void writeToParcel(final Parcel parcel, final int n) {
		parcel.writeString(this.name);
		parcel.writeInt(this.count);
	}
	
	/**
	 * Leaves name null and count zero.
	 */
	public ParcelablePair() {
	}
	
	static {
		CREATOR = new ParcelableCreator(10);
	}
}
