/*
 * Encoder that writes a TimeRange as two fields, startMs from startMillis and endMs from
 * endMillis. The static block builds each field descriptor once, giving startMs a
 * ProtobufTagAnnotation of 1 and endMs one of 2. encode adds both fields to the DataWriter context
 * in that order.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeSerializer implements Encoder {
    public static final TimeRangeSerializer INSTANCE = new TimeRangeSerializer();
    public static final FieldDescriptor startMsDescriptor;
    public static final FieldDescriptor endMsDescriptor;

    @Override
    public final void encode(Object value, Object context) throws IOException {
        TimeRange range = (TimeRange) value;
        DataWriter writer = (DataWriter) context;
        writer.add(startMsDescriptor, range.startMillis);
        writer.add(endMsDescriptor, range.endMillis);
    }

    static {
        HashMap startProperties = StringBuilderUtil.newMapWith(StorageMetrics.class, new ProtobufTagAnnotation(1));
        startMsDescriptor = new FieldDescriptor("startMs", StringBuilderUtil.toReadOnly(startProperties));

        HashMap endProperties = StringBuilderUtil.newMapWith(StorageMetrics.class, new ProtobufTagAnnotation(2));
        endMsDescriptor = new FieldDescriptor("endMs", StringBuilderUtil.toReadOnly(endProperties));
    }
}
