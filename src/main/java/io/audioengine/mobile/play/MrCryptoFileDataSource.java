/*
 * Reads decrypted bytes from a local encrypted file through the n interface. open() wraps the file
 * in a CryptoGrowingFileInputStream keyed with secretKey, seeks to the requested offset and works
 * out how many bytes may be served; read() then counts that budget down until it returns -1. The
 * class also serves as the EncryptionConfig handed to its own MrCrypto, supplying a fixed chunk
 * size and an AES/CFB8/NoPadding cipher.
 */
package io.audioengine.mobile.play;

import android.content.Context;

import com.google.android.exoplayer.d.f_2;
import com.google.android.exoplayer.d.n;

import io.audioengine.mobile.crypt.EncryptionConfig;
import io.audioengine.mobile.crypt.MrCrypto;
import io.audioengine.mobile.crypt.MrCryptoException;
import io.audioengine.mobile.io.CryptoGrowingFileInputStream;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * A {@link n} for reading local files.
 */
public class MrCryptoFileDataSource implements n, EncryptionConfig {

    private final String secretKey;
    private String uriString;

    private CryptoGrowingFileInputStream cgfis;
    /**
     * Bytes still allowed to be read since the last open(); read() returns -1 once this reaches
     * zero.
     */
    private long bytesRemaining;
    private MrCrypto mrc;

    /**
     * Constructs a new instance.
     */
    public MrCryptoFileDataSource(Context context, String secretKey) {
        mrc = new MrCrypto(context, this);
        this.secretKey = secretKey;
    }

    @Override
    public long open(f_2 dataSpec) throws IOException {

        uriString = dataSpec.a.toString();
        // Only the path of dataSpec.a is used to find the file, so the URI scheme is not checked
        // here.
        File uri = new File(dataSpec.a.getPath());
        try {
            // A failure to open the encrypted stream is reported to the caller as an I/O error.
            cgfis = new CryptoGrowingFileInputStream(uri, dataSpec.e, mrc, secretKey, 1024 * 1024);
            cgfis.seekTo(dataSpec.d);
        } catch (MrCryptoException e) {
            e.printStackTrace();
            throw new IOException(e);
        }

        // When dataSpec.e is -1 the length is the decrypted size of the whole file minus the start
        // offset: an originalSize of 5000 with dataSpec.d of 1000 gives 4000, while dataSpec.d of
        // 6000 gives -1000 and the EOFException below. Any other dataSpec.e is used as given.
        bytesRemaining = dataSpec.e == -1 ? mrc.originalSize(uri.length()) - dataSpec.d : dataSpec.e;

        if (bytesRemaining < 0) {
            throw new EOFException();
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0) {
            return -1;
        } else {
            // The cast stays within int range because the minimum never exceeds readLength; with
            // 300 bytes remaining and readLength 4096, only 300 are requested. A result of zero or
            // below leaves bytesRemaining unchanged.
            int bytesRead = cgfis.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead;
            }
            return bytesRead;
        }
    }

    @Override
    public String getUri() {
        return uriString;
    }

    @Override
    public void close() throws IOException {
        // uriString is cleared before the stream is closed, so getUri() returns null after close()
        // even if closing the stream throws.
        uriString = null;
        if (cgfis != null) {
            cgfis.close();
        }
    }

    @Override
    public Integer chunckSize() {
        return 20480;
    }

    @Override
    public Cipher cipher() {
        try {
            // Each call asks for a new Cipher object; if the platform lacks this transformation
            // the method returns null.
            return Cipher.getInstance("AES/CFB8/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
