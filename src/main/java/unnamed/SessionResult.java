package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class SessionResult {
    public final int code;
    public final Bundle extras;

    public final long timestampMs;

    public final ErrorInfo2 error;

    static {
        // Loads BundleUtils before the keys are built.
        String ignored = BundleUtils.a;
    }

    /**
     * Keys are base-36 strings "0" to "3". fromBundle reads the same keys, so they must not
     * change.
     */
    public static final String KEY_CODE = Integer.toString(0, 36);


    public static final String KEY_EXTRAS = Integer.toString(1, 36);


    public static final String KEY_TIMESTAMP_MS = Integer.toString(2, 36);


    public static final String KEY_ERROR = Integer.toString(3, 36);

    public SessionResult(int code, Bundle extras) {
        this(code, extras, SystemClock.elapsedRealtime(), /* error= */ null);
    }

    /** Creates an instance with empty {@link Bundle} and {@link #error} being {@code null}. */

    public SessionResult(int code) {
        this(code, /* extras= */ Bundle.EMPTY);
    }

    /** An error may only be given together with a negative code. */

    public SessionResult(
            int code,

            Bundle extras,
            long timestampMs,
            ErrorInfo2 error) {
        androidx.media3.common.util.Assertions.checkArgument(error == null || code < 0);
        this.code = code;
        // Copies extras so later changes to the caller's bundle do not show up here.
        this.extras = new Bundle(extras);
        this.timestampMs = timestampMs;
        // A negative code without an error gets a default ErrorInfo2, so every negative code
        // carries an error.
        this.error =
                error != null || code >= 0
                        ? error
                        : new ErrorInfo2(code, "no error message provided");
    }

    /** Creates an instance from a {@link Bundle} previously returned by {@link #toBundle()}. */

    public static SessionResult fromBundle(Bundle bundle) {
        // A missing code reads as -1.
        int code = bundle.getInt(KEY_CODE, /* defaultValue= */ -1);
        Bundle extras = BundleUtils.n(bundle.getBundle(KEY_EXTRAS));
        // A missing timestamp falls back to the current elapsed realtime.
        long timestampMs =
                bundle.getLong(KEY_TIMESTAMP_MS, /* defaultValue= */ SystemClock.elapsedRealtime());
        Bundle errorBundle = bundle.getBundle(KEY_ERROR);
        ErrorInfo2 error =
                errorBundle != null
                        ? ErrorInfo2.a(errorBundle)
                        : (code < 0
                        ? new ErrorInfo2(code, /* message= */ "no error message provided")
                        : null);
        // A missing extras bundle becomes Bundle.EMPTY.
        return new SessionResult(code, extras != null ? extras : Bundle.EMPTY, timestampMs, error);
    }

    /** Returns a {@link Bundle} which represents this instance. */

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, code);
        bundle.putBundle(KEY_EXTRAS, extras);
        bundle.putLong(KEY_TIMESTAMP_MS, timestampMs);
        // The error key is written only when an error exists. fromBundle fills a default for
        // negative codes.
        if (error != null) {
            bundle.putBundle(KEY_ERROR, error.b());
        }
        return bundle;
    }
}
