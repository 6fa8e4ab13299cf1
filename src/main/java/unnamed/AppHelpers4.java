/*
 * Holds a set of shared singleton instances told apart only by an int kind, plus static helpers.
 * The helpers open an instrumented HTTP GET connection, build a two-point line path, and read a
 * stream, optionally gzip-compressed, fully into a UTF-8 string. The interface methods mostly do
 * nothing or return constants. convert turns a string into a UUID, or null when it cannot be
 * parsed.
 */
package unnamed;

import android.graphics.Path;

import com.fullstory.FS;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

public final class AppHelpers4 implements Releasable, kotlin.coroutines.f, DensityHelper, EventSink, ValueTransform, ClockLogger {
    public static boolean initialized;
    /**
     * Each shared instance fixes its kind when it is built, and the kind never changes after that.
     * Kinds 1 and 2 are SimpleHelpers instances, not instances of this class.
     */
    public static final AppHelpers4 DEFAULT = new AppHelpers4(0);
    public static final SharedHolder sharedHolder = new SharedHolder();
    public static final SimpleHelpers primaryHelper = new SimpleHelpers(1);
    public static final SimpleHelpers secondaryHelper = new SimpleHelpers(2);
    public static final AppHelpers4 tertiaryHelper = new AppHelpers4(3);
    public static final AppHelpers4 quaternaryHelper = new AppHelpers4(4);
    public static final AppHelpers4 quinaryHelper = new AppHelpers4(5);
    public static final AppHelpers4 senaryHelper = new AppHelpers4(6);
    public static final AppHelpers4 septenaryHelper = new AppHelpers4(7);
    public static final AppHelpers4 octonaryHelper = new AppHelpers4(8);
    // Selects which behaviour this shared instance stands for.
    public final int kind;

    public AppHelpers4(int i) {
        this.kind = i;
    }

    /**
     * Always uses kind 25. The getClass call makes a null logger22 throw NullPointerException.
     * toBlobCallbacks is accepted but never stored.
     */
    public AppHelpers4(SharedCallbacks toBlobCallbacks, Logger22 logger22) {
        this.kind = 25;
        logger22.getClass();
    }

    /**
     * The connection is passed through the FullStory and Firebase Performance wrappers before the
     * cast. A URL that does not give an HttpURLConnection therefore fails with ClassCastException.
     * connect() opens the network link at once, so an unreachable host throws IOException here
     * rather than later. The caller gets the open connection inside a ResourceCloser2 built with
     * kind 2.
     */
    public static ResourceCloser2 openHttpConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(FS.urlconnection_wrapInstance(new URL(str).openConnection()));
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new ResourceCloser2(2, httpURLConnection);
    }

    /**
     * Returns a path with a single segment, from (f, f2) to (f3, f4).
     */
    public static Path createLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes it as UTF-8. An empty stream
     * gives "". For example, 2500 bytes might arrive as reads of 1024, 1024 and 452, and then -1
     * ends the loop. The stream is always closed, on success or failure, and errors from close are
     * dropped.
     */
    public static String readStreamAsString(InputStream inputStream, boolean z) throws IOException {
        if (z) {
            try {
                // GZIPInputStream reads the gzip header in its constructor, so input that is not
                // gzip fails here. The stream is closed before the exception is rethrown.
                inputStream = new GZIPInputStream(inputStream);
            } catch (IOException e) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
                throw e;
            }
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArray.getClass();
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            return new String(byteArray, charset);
        } finally {
            try {
                inputStream.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * The interface methods from here on are fixed answers: disabled, the system clock, a weight
     * of 1 for every campaign, and no-op logging, release and emit.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final void log(String str, Object... objArr) {
    }

    @Override
    public final int weightOf(PromoCampaign promoCampaign) {
        return 1;
    }

    @Override
    public final void logError(String str, Throwable th) {
    }

    @Override
    public final void release() {
    }

    /**
     * A null argument throws through getClass. A string that is not in UUID form, such as "abc",
     * makes UUID.fromString throw IllegalArgumentException, which becomes a null result.
     */
    @Override
    public final Object convert(Object obj) {
        String str = (String) obj;
        str.getClass();
        try {
            return UUID.fromString(str);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    @Override
    public final void emit(int i, Object obj) {
    }

    @Override
    public final String toString() {
        // Only kind 16 has its own name. Every other kind falls back to Object's default string.
        switch (this.kind) {
            case 16:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

}
