/*
 * Type adapter factory that decides, per raw type and per direction, whether a class is excluded,
 * and wraps such types in an ExcludingTypeAdapter. create checks the type twice, once for
 * serialization and once for deserialization, and returns null when neither direction excludes it,
 * leaving the type to other factories. clone is shallow, so a clone shares the strategy lists with
 * its source.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GsonExcluder implements TypeAdapterProvider, Cloneable {
    public static final GsonExcluder DEFAULT = new GsonExcluder();
    public int modifiers = 136;
    public List serializationStrategies;
    /**
     * Both strategy lists start as the same immutable empty list, so the loop in excludeClass runs
     * no strategy until a list is replaced.
     */
    public List deserializationStrategies = serializationStrategies = Collections.EMPTY_LIST;

    @Override
    public final TypeAdapter2 create(AnalyticsEvent3 gson, TypeToken type) {
        Class rawType = type.getRawType();
        boolean excludeClass = excludeClass(rawType, true);
        boolean excludeClass2 = excludeClass(rawType, false);
        if (excludeClass || excludeClass2) {
            // Argument order matters here: the deserialization result is passed before the
            // serialization result.
            return new ExcludingTypeAdapter(this, excludeClass2, excludeClass, gson, type);
        }
        return null;
    }

    @Override
    public final GsonExcluder clone() {
        try {
            return (GsonExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.logException(e);
            // On failure the exception is reported and null is returned, so a caller gets no
            // excluder back.
            return null;
        }
    }

    public final boolean excludeClass(Class clazz, boolean serialize) {
        // Only deserialization of non-enum classes reaches this check: a non-static anonymous or
        // local class is excluded, so such a class returns true for deserialize but false for
        // serialize.
        if (!serialize && !Enum.class.isAssignableFrom(clazz)) {
            DataUtils accessor = ReflectionSupport.accessor;
            if (!Modifier.isStatic(clazz.getModifiers()) && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
                return true;
            }
        }
        // The strategies are only null-checked here; none of them excludes a class
        for (Iterator iterator = (serialize ? serializationStrategies : deserializationStrategies).iterator(); iterator.hasNext();) {
            ClassExclusionRule exclusionStrategy = (ClassExclusionRule) iterator.next();
            exclusionStrategy.getClass();
        }
        return false;
    }
}
