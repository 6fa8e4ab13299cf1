/*
 * Singleton encoder that writes a blob record's clear and encrypted blobs to a DataWriter under
 * the "clearBlob" and "encryptedBlob" field keys.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements Encoder {

    public static final BlobEncoder INSTANCE = new BlobEncoder();

    public static final FieldDescriptor clearBlobKey = FieldDescriptor.create("clearBlob");
    public static final FieldDescriptor encryptedBlobKey = FieldDescriptor.create("encryptedBlob");

    @Override
    public void encode(Object obj, Object objectEncoderContext) throws IOException {
        // Both casts throw ClassCastException for any other object or context type; the clear blob
        // is always added before the encrypted one.
        BlobRecord blobHolder = (BlobRecord) obj;
        DataWriter encoder = (DataWriter) objectEncoderContext;
        encoder.add(clearBlobKey, ((BlobHolder) blobHolder).clearBlob);
        encoder.add(encryptedBlobKey, ((BlobHolder) blobHolder).encryptedBlob);
    }

}
