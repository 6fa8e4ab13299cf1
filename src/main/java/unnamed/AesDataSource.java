/*
 * Decrypts AES-CBC data with PKCS7 padding as it is read from another DataSource2, using a key and
 * IV fixed at construction. open builds a decrypting cipher, wraps the upstream in an
 * UpstreamInputStream and then a CipherInputStream, and opens the upstream. read pulls decrypted
 * bytes from that stream, and close drops the stream and closes the upstream. URI, response
 * headers and transfer listeners go straight to the upstream, and open must come before read.
 */
package unnamed;

import android.net.Uri;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDataSource implements DataSource2 {
    public final DataSource2 upstream;
    public final byte[] iv;
    public final byte[] key;
    public CipherInputStream cipherStream;

    public AesDataSource(DataSource2 dataSource2, byte[] bArr, byte[] bArr2) {
        this.upstream = dataSource2;
        this.key = bArr;
        this.iv = bArr2;
    }

    @Override // unnamed.DataSource2
    public final void addTransferListener(TransitionListener listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override // unnamed.DataSource2
    public final void close() {
        // Only an opened source closes its upstream; a second close, or a close without open, does
        // nothing because cipherStream is already null.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override // unnamed.DataSource2
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // unnamed.DataSource2
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override // unnamed.DataSource2
    public final long open(DataRequestSpec dataRequestSpec) {
        Cipher cipher;
        try {
            // If the provider lacks this transformation, the error is reported and open returns 0
            // without setting up a stream.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e2) {
            ErrorReporter3.report(e2);
            return 0L;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; a key that is not a valid AES length or an IV that is
            // not 16 bytes raises an exception that is rethrown unchecked.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            UpstreamInputStream upstreamInputStream = new UpstreamInputStream(this.upstream, dataRequestSpec);
            this.cipherStream = new CipherInputStream(upstreamInputStream, cipher);
            // cipherStream is set before the upstream opens, so if opening throws, a later close
            // still closes the upstream.
            upstreamInputStream.open();
            // Reports -1 rather than a byte count; the decrypted size is not computed here.
            return -1L;
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e3) {
            throw sneakyThrow(e3);
        }
    }

    @Override // unnamed.DataSource2
    public final int read(byte[] bArr, int i, int i2) {
        try {
            CipherInputStream cipherInputStream = this.cipherStream;
            cipherInputStream.getClass();
            int read = cipherInputStream.read(bArr, i, i2);
            // Any negative stream result becomes -1; a read before open fails the null check above
            // and is rethrown.
            if (read < 0) {
                return -1;
            }
            return read;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions that read cannot declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
