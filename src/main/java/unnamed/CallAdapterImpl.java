/*
 * Retrofit call-adapter step: the adapt method hands the service call to the wrapped Retrofit
 * CallAdapter and ignores the method arguments.
 */
package unnamed;

import okhttp3.Call;
import retrofit2.CallAdapter;

public final class CallAdapterImpl extends BaseCallAdapter {
    public final CallAdapter adapter;

    public CallAdapterImpl(RequestFactory requestFactory, Call.Factory callFactory, ResponseConverter responseConverter, CallAdapter adapter) {
        super(requestFactory, callFactory, responseConverter);
        this.adapter = adapter;
    }

    @Override
    public final Object adapt(ServiceCall call, Object[] args) {
        return this.adapter.adapt(call);
    }
}
