/*
 * Helper that sets a request header to exactly one value.
 */
package unnamed;

import okhttp3.Request;

public final class OkHttpHeaders
{
    public static final void replaceHeader(final Request.Builder builder, final String name, final String value) {
        // Removing first drops all earlier values for the name, so the single added value is the
        // only one left.
        builder.removeHeader(name);
        builder.addHeader(name, value);
    }
}
