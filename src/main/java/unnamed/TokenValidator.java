/*
 * Decides whether a token response needs refreshing by comparing its expiry with the current time
 * plus one hour. Times are in seconds, with the clock read from System.currentTimeMillis.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {
    public static TokenValidator sharedInstance;
    public final TimeSource clock;
    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenValidator(TimeSource clock) {
        this.clock = clock;
    }

    // A token that stays valid for at least another hour needs no refresh
    public final boolean needsRefresh(ResponseStatus responseStatus) {
        // An empty or null token always needs a refresh.
        if (!TextUtils.isEmpty(responseStatus.token)) {
            // For example, creationTime 1000 and expiresIn 3600 give an expiry of 4600, so it
            // needs a refresh once now is later than 1000.
            long expiry = responseStatus.creationTime + responseStatus.expiresIn;
            this.clock.getClass();
            if (expiry >= System.currentTimeMillis() / 1000L + 3600L) {
                return false;
            }
        }
        return true;
    }
}
