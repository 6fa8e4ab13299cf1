/*
 * Gson factory that builds adapters for classes annotated with JsonAdapterSpec. create() reads the
 * annotation from the raw type and passes it to createAdapter. createAdapter builds an instance of
 * the annotation's value class through constructorSource, then handles it by kind: a TypeAdapter2
 * is used as is, a TypeAdapterFactory is asked for an adapter, and a JsonSerializer or
 * JsonDeserializer is wrapped in c4h. For class-level use, factories are cached per raw type in
 * adapterFactories.
 */
package unnamed;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public final class AnnotatedJsonAdapterFactory
  implements TypeAdapterFactory
{
  public static final ThrowingTypeAdapterFactory directFactory = new ThrowingTypeAdapterFactory(0);
  public static final ThrowingTypeAdapterFactory indirectFactory = new ThrowingTypeAdapterFactory(0);
  public final TypedHolder3 constructorSource;
  public final ConcurrentHashMap adapterFactories;
  
  public AnnotatedJsonAdapterFactory(TypedHolder3 constructorSource)
  {
    this.constructorSource = constructorSource;
    adapterFactories = new ConcurrentHashMap();
  }
  
  @Override
  public final TypeAdapter2 create(AnalyticsEvent3 owner, TypeToken type)
  {
    JsonAdapterSpec annotation = (JsonAdapterSpec)type.getRawType().getAnnotation(JsonAdapterSpec.class);
    // Types without the annotation return null, so Gson goes on to its other factories.
    if (annotation == null) {
      return null;
    }
    return createAdapter(constructorSource, owner, type, annotation, true);
  }
  
  public final TypeAdapter2 createAdapter(TypedHolder3 source, AnalyticsEvent3 owner, TypeToken type, JsonAdapterSpec annotation, boolean forClass)
  {
    Object instance = source.getConstructor(TypeToken.get(annotation.value()), true).construct();
    boolean nullSafe = annotation.nullSafe();
    TypeAdapter2 adapter;
    if ((instance instanceof TypeAdapter2))
    {
      adapter = (TypeAdapter2)instance;
    }
    else if ((instance instanceof TypeAdapterFactory))
    {
      TypeAdapterFactory factory = (TypeAdapterFactory)instance;
      // Only class-level use is cached. putIfAbsent keeps the first factory stored for a raw type,
      // so if two threads race, both go on with that same instance.
      if (forClass)
      {
        Class rawType = type.getRawType();
        TypeAdapterFactory existing = (TypeAdapterFactory)adapterFactories.putIfAbsent(rawType, factory);
        if (existing != null) {
          factory = existing;
        }
      }
      adapter = factory.create(owner, type);
    }
    else
    {
      boolean isSerializer = instance instanceof JsonSerializer;
      if (!isSerializer && !(instance instanceof JsonDeserializer)) {
        throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
      }
      JsonSerializer serializer = isSerializer ? (JsonSerializer)instance : null;
      JsonDeserializer deserializer = instance instanceof JsonDeserializer ? (JsonDeserializer)instance : null;
      // c4h is given a different skip-past factory for class-level use than for other use.
      ThrowingTypeAdapterFactory skipPast = forClass ? directFactory : indirectFactory;
      adapter = new c4h(serializer, deserializer, owner, type, skipPast, nullSafe);
      // c4h already gets nullSafe, so clearing it here stops the wrapper from being wrapped a
      // second time below.
      nullSafe = false;
    }
    // A factory can return null for a type it declines, and null is passed back unwrapped.
    if (adapter != null && nullSafe) {
      return adapter.nullSafe();
    }
    return adapter;
  }
}
