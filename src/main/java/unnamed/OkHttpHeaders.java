package unnamed;

import okhttp3.Request;

public final class OkHttpHeaders
{
    public static final void replaceHeader(final Request.Builder builder, final String s, final String s2) {
        builder.removeHeader(s);
        builder.addHeader(s, s2);
    }
}
