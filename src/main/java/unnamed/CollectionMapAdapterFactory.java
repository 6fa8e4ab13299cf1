/*
 * Gson TypeAdapterFactory that builds adapters for Collection types when kind is 0 and for Map
 * types for any other kind. It returns null for other raw types, which under the factory contract
 * means the type is not handled. It resolves the element type, or the key and value types, from
 * the requested type and looks up their adapters through the passed gson object. Each adapter is
 * wrapped in a MultiTypeAdapter together with its declared type and paired with an
 * ObjectConstructor from the constructor holder, which instantiates the container.
 */
package unnamed;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapAdapterFactory implements TypeAdapterFactory {
   /**
    * 0 selects collection handling; every other value selects map handling.
    */
   public final int kind;
   public final TypedHolder3 constructorConstructor;

   public CollectionMapAdapterFactory(TypedHolder3 constructorConstructor, int kind) {
      this.kind = kind;
      this.constructorConstructor = constructorConstructor;
   }

   @Override
   public TypeAdapter2 create(AnalyticsEvent3 gson, TypeToken typeToken) {
      switch (this.kind) {
         case 0: {
            Type type = typeToken.getType();
            Class rawType = typeToken.getRawType();
            if (Collection.class.isAssignableFrom(rawType)) {
               Type elementType;
               Type collectionType = LayoutResult.resolveSupertype(type, rawType, Collection.class);
               // A parameterized supertype gives its first argument as the element type; a raw
               // collection falls back to Object.
               if (collectionType instanceof ParameterizedType) {
                  elementType = ((ParameterizedType)collectionType).getActualTypeArguments()[0];
               } else {
                  elementType = Object.class;
               }

               TypeAdapter2 elementAdapter = gson.getAdapter(TypeToken.get(elementType));
               MultiTypeAdapter wrappedElement = new MultiTypeAdapter(gson, elementAdapter, elementType);
               ObjectConstructor constructor = this.constructorConstructor.createConstructor(typeToken, false);
               return new CollectionAdapter(wrappedElement, constructor);
            } else {
               return null;
            }
         }
         default: {
            Type type = typeToken.getType();
            Class rawType = typeToken.getRawType();
            if (Map.class.isAssignableFrom(rawType)) {
               Type[] typeArguments;
               // Properties is always treated as String to String, whatever its resolved
               // parameters are.
               if (Properties.class.isAssignableFrom(rawType)) {
                  typeArguments = new Type[]{String.class, String.class};
               } else {
                  Type mapType = LayoutResult.resolveSupertype(type, rawType, Map.class);
                  if (mapType instanceof ParameterizedType) {
                     typeArguments = ((ParameterizedType)mapType).getActualTypeArguments();
                  } else {
                     // A raw Map uses Object for both keys and values.
                     typeArguments = new Type[]{Object.class, Object.class};
                  }
               }

               Type keyType = typeArguments[0];
               Type valueType = typeArguments[1];

               TypeAdapter2 keyAdapter;
               // Boolean keys, primitive or boxed, use NumberChecks.BOOLEAN_ADAPTER instead of the
               // adapter gson would return.
               if (keyType != Boolean.TYPE && keyType != Boolean.class) {
                  keyAdapter = gson.getAdapter(TypeToken.get(keyType));
               } else {
                  keyAdapter = NumberChecks.BOOLEAN_ADAPTER;
               }

               MultiTypeAdapter wrappedKey = new MultiTypeAdapter(gson, keyAdapter, keyType);
               TypeAdapter2 valueAdapter = gson.getAdapter(TypeToken.get(valueType));
               MultiTypeAdapter wrappedValue = new MultiTypeAdapter(gson, valueAdapter, valueType);
               ObjectConstructor constructor = this.constructorConstructor.createConstructor(typeToken, false);
               // The map adapter receives this factory along with the wrapped key adapter, the
               // wrapped value adapter and the constructor.
               return new MultiTypeAdapter(this, wrappedKey, wrappedValue, constructor);
            } else {
               return null;
            }
         }
      }
   }
}
