/*
 * Lazily computes one reflection result about a class, chosen by kind when invoke runs: its
 * filtered nested classes, its enum constants keyed by name, or its combined members.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ClassInfoSupplier implements Function0 {
   public final int kind;
   public final ReflectedClassInfo target;

   public ClassInfoSupplier(ReflectedClassInfo target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      ReflectedClassInfo target = this.target;
      // Kind 0 lists the filtered, mapped declared classes, kind 1 builds the enum map, and every
      // other kind falls through to the default.
      switch (kind) {
         case 0: {
            Class[] declaredClasses = target.owner.jClass.getDeclaredClasses();
            return CollectionsKt.r0(SequenceOps.asIterable(SequenceOps.map(
                  SequenceOps.filter(ArraySequences.of(declaredClasses), ReflectionFunctions.DECLARED_CLASS_FILTER),
                  ReflectionFunctions.DECLARED_CLASS_MAPPER)));
         }
         case 1: {
            // Enum constant fields keyed by their name
            Iterable fields = target.owner.fields();
            ArrayList enumFields = new ArrayList<>();
            for (Object field : fields) {
               if (((ReflectedField) field).field.isEnumConstant()) {
                  enumFields.add(field);
               }
            }
            // Sizes the map from the enum field count through MapSizing, never below 16.
            int capacity = MapSizing.capacity(CollectionSizes.sizeOrDefault(enumFields, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            // LinkedHashMap keeps the field order; a repeated name keeps the later field.
            Map map = new LinkedHashMap<>(initialCapacity);
            for (Object field : enumFields) {
               map.put(((ReflectedField) field).name(), field);
            }
            return map;
         }
         default:
            return CollectionOps.plus(target.ownMembers(), (Iterable) target.otherMembers());
      }
   }
}
