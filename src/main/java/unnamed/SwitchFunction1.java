package unnamed;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.solvirel.app.account.EmailVerificationDeeplinkInterceptorActivity;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single Function1 whose behaviour is chosen by variant; the variants no file builds (and the
 * default that announced a String title) are in SwitchFunction1UnbuiltCases.
 */
public final class SwitchFunction1
implements Function1 {
    public final int variant;

    public SwitchFunction1(int variant) {
        this.variant = variant;
    }

    public final Object invoke(Object object) {
        int n2 = this.variant;
        switch (n2) {
            case 25: {
                File file = (File)object;
                file.getClass();
                try {
                    // The canonical path makes different spellings of one file, such as relative,
                    // "..", or symlinked forms, give the same limiter key. The checked IOException
                    // is rethrown unchanged.
                    file = file.getCanonicalFile();
                } catch (IOException e) {
                    throw SwitchFunction1.sneakyThrow(e);
                }
                return new ConcurrencyLimiter(file.getAbsolutePath());
            }
            case 24: {
                ErrorEvent callbackEvent = (ErrorEvent)object;
                callbackEvent.getClass();
                return Unit.INSTANCE;
            }
            case 22: {
                Throwable error = (ApiException)object;
                error.getClass();
                return Unit.INSTANCE;
            }
            case 21: {
                Object object3 = (CreationExtras)object;
                n2 = EmailVerificationDeeplinkInterceptorActivity.$stable;
                object3.getClass();
                return new EmailVerificationViewModel();
            }
            case 9: {
                Throwable error = (Throwable)object;
                error.getClass();
                // Gives null when the throwable has no cause.
                return error.getCause();
            }
            case 8: {
                Throwable error = (Throwable)object;
                error.getClass();
                return error.getCause();
            }
            // The kinds no file builds are kept in SwitchFunction1UnbuiltCases; any
            // other kind reports unreachable code.
            default: {
                ErrorReporter.unreachable();
                return null;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast never fails, so the checked exception passes through as is. The return
        // type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
