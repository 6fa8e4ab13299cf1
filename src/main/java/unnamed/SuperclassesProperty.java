/*
 * Reflective property object for superclasses. get takes a class handle and returns a new list of
 * those direct supertypes whose classifier is itself a class handle. INSTANCE carries the owner
 * class, name and JVM signature of getSuperclasses.
 */
package unnamed;

import java.util.ArrayList;

public final class SuperclassesProperty extends ReflectiveGetter {
   public static final SuperclassesProperty INSTANCE=new SuperclassesProperty( ComposeFunctions.class, "superclasses","getSuperclasses(Lkotlin/reflect/KClass;)Ljava/util/List;",1);

   public SuperclassesProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   @Override
   public Object get(Object receiver) {
      // A receiver of any other type fails with ClassCastException.
      ClassHandle classHandle = (ClassHandle)receiver;
      Iterable supertypes = classHandle.supertypes();
      ArrayList superclasses = new ArrayList<>();
      // Keep only the supertypes whose classifier is a class
      for (SupertypeRef supertype : (Iterable<SupertypeRef>) supertypes) {
         TypeClassifier classifier = supertype.classifier();
         ClassHandle superclass;
         if (classifier instanceof ClassHandle) {
            superclass = (ClassHandle)classifier;
         } else {
            superclass = null;
         }
         if (superclass != null) {
            superclasses.add(superclass);
         }
      }
      // Order follows supertypes(). The list is empty when no supertype's classifier is a class
      // handle.
      return superclasses;
   }
}
