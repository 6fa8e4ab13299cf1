/*
 * Builds body converters from the AnalyticsEvent3 held in constructorConstructor. Both methods
 * turn the requested Type into a TypeToken, fetch the adapter for it and wrap that adapter
 * together with the AnalyticsEvent3.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonAdapterFactory
extends ConverterFactoryBase {
    public final AnalyticsEvent3 constructorConstructor;

    public GsonAdapterFactory(AnalyticsEvent3 gson) {
        this.constructorConstructor = gson;
    }

    @Override
    public final BodyConverter createForType(Type type) {
        TypeToken typeToken = TypeToken.get(type);
        return new JsonBodyConverter(this.constructorConstructor, this.constructorConstructor.getAdapter(typeToken));
    }

    @Override
    public final BodyConverter create(Type type, Annotation[] annotations, RetrofitInstance retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        // Unlike createForType, this path wraps the pair in a TaggedHolder with tag 8 and ignores
        // the annotations and retrofit arguments.
        return new TaggedHolder(8, this.constructorConstructor, this.constructorConstructor.getAdapter(typeToken));
    }
}
