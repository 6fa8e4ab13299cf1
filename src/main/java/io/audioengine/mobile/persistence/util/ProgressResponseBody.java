package io.audioengine.mobile.persistence.util;

import e.ae;
import e.w;

import f.c_2;
import f.e_2;
import f.i;
import f.n;
import f.u;

import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.persistence.Download;

import java.io.IOException;

/**
 * Use this class to monitor and track download progress.
 *
 */
public class ProgressResponseBody extends ae {

    private final ae responseBody;
    private final ProgressListener progressListener;
    private e_2 bufferedSource;
    private final long length;
    private final Download download;
    private final Chapter chapter;

    /**
     * Constructor.
     *
     * @param responseBody     An instance of {@code ae}.
     * @param progressListener An instance of {@code ProgressListener}.
     * @param download         The {@code Download} in progress.
     * @param chapter          The {@code Chapter} being downloaded.
     */
    public ProgressResponseBody(ae responseBody, ProgressListener progressListener,
                                Download download, Chapter chapter) {
        this.download = download;
        this.responseBody = responseBody;
        // The length is read once here, and every percentage is computed against this value rather
        // than a fresh contentLength() call.
        length = responseBody.contentLength();
        this.progressListener = progressListener;
        this.chapter = chapter;
    }

    @Override
    public w contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public e_2 source() {
        // The wrapper is built on the first call and reused afterwards, so every caller shares one
        // running byte count.
        if (bufferedSource == null) {
            bufferedSource = n.a(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private u source(u source) {
        return new i(source) {
            public int percentage = 0;
            public int lastPercentage = 0;
            long totalBytesRead = 0L;

            @Override
            public long read(c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // A length of 0 would divide by zero and a negative length is unknown, so the
                // percentage then stays at 0.
                if (length > 0) {
                    // Multiplying before dividing keeps integer precision: 2,500 of 10,000 bytes
                    // gives 250,000 / 10,000 = 25.
                    percentage = (int) ((totalBytesRead * 100) / length);
                }

                // The listener fires once per whole-percent change, on every read at 100 and on
                // the final read returning -1, which reports done.
                if (percentage != lastPercentage || percentage == 100 || bytesRead == -1) {
                    lastPercentage = percentage;
                    progressListener.update(download, chapter, totalBytesRead, length, bytesRead == -1);
                }
                return bytesRead;
            }


        };
    }
}
