/*
 * A Gson-style factory that offers one adapter for a chosen type, matched in one of three ways set
 * by kind. create returns null when the requested type does not match.
 */
package unnamed;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapterFactoryImpl implements TypeAdapterFactory {

   // 0: exact raw type, 1: type hierarchy, otherwise exact type token
   public final int kind;
   /**
    * Holds a Class for kinds 0 and 1 and a TypeToken for any other kind; the casts in create and
    * toString rely on this.
    */
   public final Object type;
   public final TypeAdapter2 tab;

   public TypeAdapterFactoryImpl(Object type, TypeAdapter2 tab, int kind) {
      this.kind = kind;
      this.type = type;
      this.tab = tab;
   }

   @Override
   public final TypeAdapter2 create(AnalyticsEvent3 gson, TypeToken typeToken) {
      switch(this.kind) {
      case 0:
         TypeAdapter2 noAdapter = null;
         // Raw types are compared by identity, so a subclass of the stored class gets no adapter
         // here.
         if(typeToken.getRawType() != (Class)this.type) {
            return noAdapter;
         }

         return this.tab;
      case 1:
         Class rawType = typeToken.getRawType();
         TypeAdapter2 noHierarchyAdapter;
         // Any raw type assignable to the stored class matches, such as a requested Integer for a
         // stored Number, and gets a new HierarchyAdapter built from this factory and that raw
         // type.
         if(!((Class)this.type).isAssignableFrom(rawType)) {
            noHierarchyAdapter = null;
            return noHierarchyAdapter;
         }

         return new HierarchyAdapter(this, rawType);
      default:
         // Whole type tokens are compared, so generic arguments count: a token for List of String
         // does not match one for List of Integer.
         if(typeToken.equals((TypeToken)this.type)) {
            return this.tab;
         } else {
            return null;
         }
      }
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
         StringBuilder typeDescription = new StringBuilder("Factory[type=");
         typeDescription.append(((Class)this.type).getName());
         typeDescription.append(",adapter=");
         typeDescription.append(this.tab);
         typeDescription.append("]");
         return typeDescription.toString();
      case 1:
         StringBuilder hierarchyDescription = new StringBuilder("Factory[typeHierarchy=");
         hierarchyDescription.append(((Class)this.type).getName());
         hierarchyDescription.append(",adapter=");
         hierarchyDescription.append(this.tab);
         hierarchyDescription.append("]");
         return hierarchyDescription.toString();
      default:
         return super.toString();
      }
   }
}
