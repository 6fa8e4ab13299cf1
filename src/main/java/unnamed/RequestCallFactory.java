/*
 * Creates a RequestTraceState for each OkHttp request and configures request builders with it.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import okhttp3.Request;

public interface RequestCallFactory {
    RequestTraceState newCall(Request request);

    void configureCall(RequestTraceState context, Request.Builder builder, Function3 function3);
}
