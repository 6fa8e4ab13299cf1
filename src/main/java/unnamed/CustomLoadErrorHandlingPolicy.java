package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import androidx.media3.common.ParserException;

import kotlin.sequences.SequencesKt;

/*
 * Custom LoadErrorHandlingPolicy with integrated network check.
 *
 * This policy wraps the default behavior with network awareness:
 * - Checks network availability before retrying
 * - Implements exponential backoff for transient failures
 */
public final class CustomLoadErrorHandlingPolicy extends androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy {

    public final DeviceMonitor connectivityMonitor;

    public CustomLoadErrorHandlingPolicy(DeviceMonitor connectivityMonitor) {
        super(13);
        this.connectivityMonitor = connectivityMonitor;
        Logger.logDebugWithTag("CustomLoadErrorHandlingPolicy", "Initialized CustomLoadErrorHandlingPolicy");
    }

    /**
     * Determines whether to retry a failed load operation.
     *
     * @param loadErrorInfo Information about the load error
     * @return Number of milliseconds to wait before retrying, or -9223372036854775807L if should not retry
     */
    @Override
    public final long getRetryDelayMsFor(androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // extra must be an IOException, or this cast throws. count is the attempt number checked
        // against 3 below.
        IOException exception = loadErrorInfo.exception;
        int attemptNumber = loadErrorInfo.errorCount;

        Logger.logWarningWithTag("CustomLoadErrorHandlingPolicy", "Retry policy invoked: " +
            exception.getClass().getSimpleName() + " (attempt " + attemptNumber + ")");

        // Only retry if we have network connectivity
        DeviceMonitor monitor = connectivityMonitor;
        // Whenever isConstrained() returns false, this fails fast and no later check runs.
        if (!monitor.isConstrained()) {
            Logger.logDebugWithTag("CustomLoadErrorHandlingPolicy", "Skipping retry - no internet connection (fast-fail)");
            // -9223372036854775807L is Long.MIN_VALUE + 1. Every no-retry path returns this same
            // value.
            return -9223372036854775807L; // Don't retry
        }

        // Check if device is in Doze mode and fail fast on DNS errors
        DeviceStatus lastState = monitor.lastState;
        // A null lastState, or a power status that could not be read (not PowerStatusAvailable),
        // skips the Doze check.
        PowerStatus powerInfo = lastState != null ? lastState.getPowerStatus() : null;
        if (powerInfo instanceof PowerStatusAvailable && ((PowerStatusAvailable) powerInfo).isDeviceIdleMode && NetworkErrors.isDnsFailure(exception)) {
            Logger.logDebugWithTag("CustomLoadErrorHandlingPolicy", "Skipping retry - device in Doze mode with DNS error (fast-fail to Doze recovery)");
            return -9223372036854775807L;
        }

        // Handle malformed manifest errors
        boolean isMalformedManifest = loadErrorInfo.mediaLoadData.dataType == 4;
        // Only category 4 takes this path. If the root cause is not a malformed
        // ParserException, control falls through to the general checks below.
        if (isMalformedManifest) {
            Throwable rootCause = rootCauseOf((Throwable) exception);
            boolean isContentMalformed = rootCause instanceof ParserException && ((ParserException) rootCause).contentIsMalformed;
            if (isContentMalformed) {
                Logger.logWarningWithTag("CustomLoadErrorHandlingPolicy", "Retrying : " + loadErrorInfo.loadEventInfo.loadTaskId + " as manifest malformed");
                final int maxRetries = 3;
                // Attempts 1 to 3 retry after about 1000, 2000 or 4000 ms plus jitter. Attempt 4
                // or later gives up. This path skips the SSL and type checks.
                if (attemptNumber <= maxRetries) {
                    long delay = backoffDelayMs(attemptNumber);
                    Logger.logWarningWithTag("CustomLoadErrorHandlingPolicy", "Retrying malformed manifest after " + delay + "ms (attempt " + attemptNumber + "/" + maxRetries + ")");
                    return delay;
                } else {
                    Logger.logError("CustomLoadErrorHandlingPolicy", "Max retries ("+maxRetries+") reached for malformed manifest, giving up");
                    return -9223372036854775807L;
                }
            }
        }

        // Check if error is retryable
        boolean shouldRetry = false;

        // Don't retry SSL certificate validation errors
        if (isSslCertificateError(exception)) {
            // This check runs before the type tests because SSLException is in
            // RETRYABLE_EXCEPTIONS. Certificate failures must stay non-retryable even so.
            Logger.logWarningWithTag("CustomLoadErrorHandlingPolicy", "SSL certificate validation error detected - not retryable (VPN/proxy may be intercepting)");
        } else if (exception instanceof androidx.media3.datasource.HttpDataSource.HttpDataSourceException) {
            // Retry on retryable HTTP status codes and network errors
            androidx.media3.datasource.HttpDataSource.HttpDataSourceException adapterException = (androidx.media3.datasource.HttpDataSource.HttpDataSourceException) exception;

            // A status error is judged only by its code. Its cause chain is not inspected.
            if (adapterException instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
                // HTTP response error
                androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException responseException = (androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) adapterException;
                Integer responseCode = responseException.responseCode;
                shouldRetry = RETRYABLE_CODES.contains(responseCode);
            } else {
                // Check cause for network errors (unwrap to root so we don't retry on SSL cert errors in cause chain)
                Throwable cause = adapterException.getCause();
                // When getCause() is null, rootCause is null too, and only errorType decides.
                Throwable rootCause = cause != null ? rootCauseOf(cause) : adapterException.getCause();
                if (rootCause != null && isSslCertificateError(rootCause)) {
                    Logger.logWarningWithTag("CustomLoadErrorHandlingPolicy", "SSL certificate error in cause chain - not retryable");
                    // shouldRetry stays false
                } else {
                    boolean causeIsRetryable = false;
                    if (rootCause != null) {
                        Iterable<Class<? extends Throwable>> retryableExceptions = RETRYABLE_EXCEPTIONS;
                        Iterator iterator = retryableExceptions.iterator();
                        while (iterator.hasNext()) {
                            Class<? extends Throwable> retryableException = (Class<? extends Throwable>) iterator.next();
                            // isAssignableFrom also matches subclasses. For example,
                            // SSLHandshakeException matches SSLException, once the certificate
                            // cases have been excluded above.
                            if (retryableException.isAssignableFrom(((Object) rootCause).getClass())) {
                                causeIsRetryable = true;
                                break;
                            }
                        }
                    }
                    if (causeIsRetryable) {
                        shouldRetry = true;
                    } else {
                        // Retry on transient errors
                        int errorType = adapterException.type;

                        // Any errorType other than 1 or 2 is not retried.
                        boolean isTransientError = errorType == 1 || errorType == 2;
                        shouldRetry = isTransientError;
                    }
                }
            }
        } else {
            // Other IOException - check for retryable types (unwrap to root so we don't retry on SSL cert in cause chain)
            Throwable rootCause = rootCauseOf((Throwable) exception);
            // Only the root cause is checked here, though isSslCertificateError still walks that
            // cause's own chain.
            if (isSslCertificateError(rootCause)) {
                shouldRetry = false;
            } else {
                Iterable<Class<? extends Throwable>> retryableExceptions = RETRYABLE_EXCEPTIONS;
                Iterator iterator = retryableExceptions.iterator();
                while (iterator.hasNext()) {
                    Class<? extends Throwable> retryableException = (Class<? extends Throwable>) iterator.next();
                    if (retryableException.isAssignableFrom(rootCause.getClass())) {
                        shouldRetry = true;
                        break;
                    }
                }
            }
        }

        // Implement retry with exponential backoff (max 3 attempts)
        if (shouldRetry && attemptNumber <= 3) {
            // Exponential backoff: 1s, 2s, 4s
            long delay = backoffDelayMs(attemptNumber);

            Logger.logDebugWithTag("CustomLoadErrorHandlingPolicy", "Retrying in " + delay + "ms (attempt " + attemptNumber + "/3)");
            return delay;
        } else if (attemptNumber > 3) {
            // This runs for any attempt above 3, whether or not the error was retryable.
            Logger.logError("CustomLoadErrorHandlingPolicy", "Max retries (3) reached, giving up");
        } else {
            Logger.logDebugWithTag("CustomLoadErrorHandlingPolicy", "Error not retryable: " + exception.getClass().getSimpleName());
        }

        return -9223372036854775807L; // Don't retry
    }

    /**
     * Returns the minimum number of times to retry a load in the case of a load error, before
     * propagating the error.
     */
    @Override
    public final int getMinimumLoadableRetryCount(int errorCount) {
        // Always 3, whatever errorCount is.
        return 3;
    }

    /**
     * When a fallback is available and the root cause of the error is a
     * {@link FileNotFoundException} (a cache miss), falls back to an alternative track.
     */
    @Override
    public final androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection getFallbackSelectionFor(androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions availableFallbacks, androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        IOException exception = loadErrorInfo.exception;
        Throwable rootCause = rootCauseOf((Throwable) exception);

        // The fallback type returned below must match the type 2 checked for availability here.
        if (rootCause instanceof FileNotFoundException && availableFallbacks.isFallbackAvailable(2)) {
            Logger.logWarningWithTag("CustomLoadErrorHandlingPolicy", "Cache miss (FileNotFoundException) \u2014 falling back to alternative track " +
                "(attempt " + loadErrorInfo.errorCount + ", detail=" + rootCause.getMessage() + ")");
            // Type 2 is returned with 10000 ms as the second argument.
            return new androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection(2, 10000L);
        }

        // Other root causes, or no type 2 fallback being available, defer to the superclass
        // decision.
        return super.getFallbackSelectionFor(availableFallbacks, loadErrorInfo);
    }

    /**
     * Covers the 5xx server errors 500 and 502 to 504, plus 408 Request Timeout and 429 Too Many
     * Requests. Any other code is not retried.
     */
    public static final Set<Integer> RETRYABLE_CODES = ArrayUtils.toSet(new Integer[]{500, 502, 503, 504, 408, 429});

    /**
     * Matched against the root cause with isAssignableFrom, so subclasses of these also count as
     * retryable.
     */
    public static final Set<Class<? extends Throwable>> RETRYABLE_EXCEPTIONS = ArrayUtils.toSet(new Class[]{
        UnknownHostException.class,
        SocketTimeoutException.class,
        ConnectException.class,
        SocketException.class,
        SSLException.class
    });

    /**
     * Exponential backoff capped at 10 seconds, plus up to 10% random jitter.
     */
    public static long backoffDelayMs(int attemptNumber) {
        // 1000 ms doubles per attempt and is capped from attempt 5 (16000 becomes 10000). For
        // example, attempt 3 gives base 4, delay 4000, and a result of 4000 to 4399 ms, since
        // Math.random() is below 1.
        long base = 1 << (attemptNumber - 1);
        long delay = Math.min(1000L * base, 10000L);
        double jitter = 0.1;
        return delay + (long) (Math.random() * jitter * (double) delay);
    }

    /**
     * Returns the root cause of the given throwable by following the cause chain.
     */
    public static Throwable rootCauseOf(Throwable t) {
        Throwable current = t;
        // t must be non-null. The walk stops at a cause that refers to itself.
        while ((current.getCause() != null) && (current.getCause() != current)) {
            current = current.getCause();
        }
        return current;
    }

    /**
     * Detects SSL/TLS certificate validation errors in the given throwable or its cause chain.
     * These should not be retried.
     */
    public static boolean isSslCertificateError(Throwable t) {
        // CertificateException and CertPathValidatorException count at any depth.
        // SSLHandshakeException counts only when one of them appears among its own causes.
        for (Iterator iterator = SequencesKt.generateSequence(t, new SwitchFunction1(8)).iterator(); iterator.hasNext();) {
            Throwable t2 = (Throwable) iterator.next();
            if (t2 instanceof CertPathValidatorException) {
                return true;
            }
            if (t2 instanceof CertificateException) {
                return true;
            }
            if (t2 instanceof SSLHandshakeException) {
                for (Iterator causes = SequencesKt.generateSequence(((SSLHandshakeException) t2).getCause(), new SwitchFunction1(9)).iterator(); causes.hasNext();) {
                    Throwable t3 = (Throwable) causes.next();
                    if ((t3 instanceof CertificateException) || (t3 instanceof CertPathValidatorException)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
