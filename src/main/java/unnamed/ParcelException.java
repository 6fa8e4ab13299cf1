/*
 * Runtime exception whose message appends the parcel's current data position and size.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    /**
     * Creates an exception whose message is followed by the parcel's
     * data position and size.
     */
    public ParcelException(String msg, Parcel p) {
        super(buildMessage(msg, p));
    }

    private static String buildMessage(String msg, Parcel p) {
        int pos = p.dataPosition();
        int length = p.dataSize();
        // The capacity is the message, plus 13 characters for " Parcel: pos=", plus 6 for "
        // size=", plus the digits of both numbers. For example, "bad", 12 and 40 give 26.
        StringBuilder builder =
                new StringBuilder(msg.length() + 13 + String.valueOf(pos).length()
                        + 6 + String.valueOf(length).length());
        builder.append(msg);
        builder.append(" Parcel: pos=");
        builder.append(pos);
        builder.append(" size=");
        builder.append(length);
        return builder.toString();
    }
}
