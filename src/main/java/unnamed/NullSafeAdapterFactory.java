/*
 * Factory that, for any type, wraps the delegate adapter in DelegatingTypeAdapter mode 0 and
 * returns its nullSafe form.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class NullSafeAdapterFactory implements w5h {
    @Override
    public final TypeAdapter2 a(AnalyticsEvent3 gson, TypeToken typeToken) {
        TypeAdapter2 delegate = gson.getDelegateAdapter(this, typeToken);
        return new DelegatingTypeAdapter(delegate, 0).nullSafe();
    }
}
