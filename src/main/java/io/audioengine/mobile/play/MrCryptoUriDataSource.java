/*
 * Chooses a concrete reader when a URI is opened and forwards read, getUri and close to it. Only
 * the "file" scheme creates a reader, a MrCryptoFileDataSource built with the stored context and
 * key. close() drops the reader so that the next open() can choose again.
 */
package io.audioengine.mobile.play;

import android.content.Context;

import com.google.android.exoplayer.d.f_2;
import com.google.android.exoplayer.d.n;
import com.google.android.exoplayer.e.b_2;

import java.io.IOException;

/**
 * A {@link n} for accessing a local file based on its URI.
 */
@SuppressWarnings("SameParameterValue")
public class MrCryptoUriDataSource implements n {


    private final Context context;

    private final String key;

    /**
     * Set in open() and reset to null in close(); getUri() returns null while it is unset.
     */
    private n dataSource;

    /**
     * Constructs a new instance.
     *
     * @param context                 The context.
     * @param key                     The secret key
     */
    public MrCryptoUriDataSource(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public long open(f_2 dataSpec) throws IOException {
        b_2.b(dataSource == null);
        String scheme = dataSpec.a.getScheme();
        if (scheme.equals("file")) {
            dataSource = new MrCryptoFileDataSource(context, key);
        } else {
            scheme.equals("https");
        }

        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return dataSource.read(buffer, offset, readLength);
    }

    @Override
    public String getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                // Clearing the field in finally releases the reader even when its close() throws.
                dataSource = null;
            }
        }
    }

}
