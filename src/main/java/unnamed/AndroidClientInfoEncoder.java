/*
 * Encodes a ClientInfoRecord into a DataWriter as two fields: a fixed ANDROID_FIREBASE client type
 * and the record's androidClientInfo.
 */
package unnamed;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements Encoder {
    public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();
    public static final FieldDescriptor CLIENT_TYPE = FieldDescriptor.create("clientType");
    public static final FieldDescriptor ANDROID_CLIENT_INFO = FieldDescriptor.create("androidClientInfo");

    @Override
    public final void encode(Object object, Object context) throws IOException {
        ClientInfoRecord value = (ClientInfoRecord) object;
        DataWriter dataWriter = (DataWriter) context;
        dataWriter.add(CLIENT_TYPE, ClientType.ANDROID_FIREBASE);
        // The record is cast to ClientInfoHolder, so any other ClientInfoRecord type throws
        // ClassCastException here.
        dataWriter.add(ANDROID_CLIENT_INFO, ((ClientInfoHolder) value).androidClientInfo);
    }
}
