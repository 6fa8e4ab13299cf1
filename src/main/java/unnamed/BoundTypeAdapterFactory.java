/*
 * Gson type adapter factory that hands out one fixed adapter for exactly two raw types and
 * declines every other type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class BoundTypeAdapterFactory implements w5h {
    public final Class firstType;
    public final Class secondType;
    public final v5h typeAdapter;

    public BoundTypeAdapterFactory(Class firstType, Class secondType, v5h typeAdapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.typeAdapter = typeAdapter;
    }

    @Override // unnamed.w5h
    public final v5h a(oi8 gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        // The comparison is by identity on the raw class, so subclasses of either type do not
        // match; returning null lets Gson try the next factory.
        if (rawType != this.firstType && rawType != this.secondType) {
            return null;
        }
        return this.typeAdapter;
    }

    @Override
    public final String toString() {
        // The second type is printed before the first.
        return "Factory[type=" + this.secondType.getName() + "+" + this.firstType.getName() + ",adapter=" + this.typeAdapter + "]";
    }
}
