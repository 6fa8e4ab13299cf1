/*
 * Serves a decrypted PDF through the PDF SDK's DataProvider interface. The first call to read or
 * getSize decrypts the whole downloaded file for docId with key into a byte array, which later
 * calls reuse until release clears it. Decryption streams the file through a Cipher built from
 * DocumentKeys.TRANSFORMATION.
 */
package unnamed;

import com.pspdfkit.document.providers.DataProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import com.solvirel.app.SolvirelApp;

/**
 * Reads a DRM-protected PDF for the PDF SDK: the downloaded file is decrypted with the document's
 * stored key (DocumentKeys.TRANSFORMATION) into memory on the first read.
 */
public final class EncryptedDataProvider implements DataProvider {
    private final byte[] key;
    private final int docId;
    private byte[] data;

    public EncryptedDataProvider(byte[] key, int docId) {
        this.key = key;
        this.docId = docId;
    }

    /**
     * Synchronized so that concurrent first reads decrypt the file once; any I/O or cipher error
     * is rethrown as IllegalStateException naming docId.
     */
    private synchronized byte[] data() {
        if (data == null) {
            File file = DocumentFiles.getPdfFile(docId, SolvirelApp.appContext);
            try (InputStream in = new CipherInputStream(new FileInputStream(file), cipher())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                data = out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the encrypted document " + docId, e);
            }
        }
        return data;
    }

    private Cipher cipher() throws Exception {
        Cipher cipher = Cipher.getInstance(DocumentKeys.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    @Override
    public byte[] read(long size, long offset) {
        // Copies size bytes starting at offset from the cached plaintext: size 4 and offset 10
        // give bytes 10 to 13, and a range past the end throws.
        byte[] result = new byte[(int) size];
        System.arraycopy(data(), (int) offset, result, 0, (int) size);
        return result;
    }

    @Override
    public long getSize() {
        return data().length;
    }

    @Override
    public String getUid() {
        return "encrypted-document-" + docId;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void release() {
        // The next read or getSize decrypts the file again.
        data = null;
    }
}
