package unnamed;

import com.datadog.android.okhttp.trace.TracedRequestListener;

import io.opentracing.Span;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The network module SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in applicationServices; analyticsTracker() builds its own for each
 * tracker. kind is the number it is built with and is fixed for the life of the module.
 */
public final class ApplicationServices implements TracedRequestListener {
    public final int kind;

    public ApplicationServices(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 20 is SolvirelApp's trace callback for its Datadog interceptor; it adds nothing to the
     * span of an intercepted request.
     */
    @Override
    public void onRequestIntercepted(Request request, Span span, Response response, Throwable throwable) {
    }
}
