/*
 * Parcelable holding an id, byte data, name, extras Bundle, code, time and tag. These are written
 * as numbered fields between a begin and a finish header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelPayload extends AuthenticationExtension{

	public static final Parcelable.Creator<ParcelPayload> CREATOR = new ModelCreator2(4);
	public final long id;
	public byte[] data;
	public final String name;
	public final Bundle extras;
	public final int code;
	public final long time;
	public String tag;

	public ParcelPayload(long id, byte[] data, String name, Bundle extras,
			int code, long time, String tag) {
		super(0);
		this.id = id;
		this.data = data;
		this.name = name;
		this.extras = extras;
		this.code = code;
		this.time = time;
		this.tag = tag;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// Fields go out under ids 1 to 7 in order. The longs and the int get an explicit header
		// with their byte size (8 or 4) before the raw value; the other fields go through helpers
		// given their field id.
		int start = ParcelWriter2.beginHeader(parcel, 20293);
		ParcelWriter2.writeHeader(parcel, 1, 8);
		parcel.writeLong(id);
		ParcelWriter2.writeByteArray(parcel, 2, data);
		ParcelWriter2.writeString(parcel, 3, name);
		ParcelWriter2.writeBundle(4, extras, parcel);
		ParcelWriter2.writeHeader(parcel, 5, 4);
		parcel.writeInt(code);
		ParcelWriter2.writeHeader(parcel, 6, 8);
		parcel.writeLong(time);
		ParcelWriter2.writeString(parcel, 7, tag);
		// Passing back the position returned by beginHeader lets the helper close the block it
		// opened.
		ParcelWriter2.finishHeader(parcel, start);
		return;
	}
}
