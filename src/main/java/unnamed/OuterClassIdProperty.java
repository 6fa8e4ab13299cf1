/*
 * A property reference to ClassId3's outerClassId. The shared instance carries the getter's name
 * and JVM signature, and get casts its receiver to ClassId3 and returns getOuterClassId().
 */
package unnamed;

public final class OuterClassIdProperty extends ReflectiveGetter {

   public static final OuterClassIdProperty outerClassIdReference = new OuterClassIdProperty(ClassId3.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

   public OuterClassIdProperty(Class ownerClass, String name, String signature, int flags) {
      super(ownerClass, name, signature, flags);
   }

   @Override
   public final Object get(Object receiver) {
      return ((ClassId3)receiver).getOuterClassId();
   }
}
