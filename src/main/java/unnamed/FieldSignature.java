/*
 * Builds a getter-style signature for a reflected field: the accessor name derived from the field
 * name, then "()" and the field type's JVM descriptor.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSignature extends AnnotationQueryHelper {
  public final Field field;

  public FieldSignature(Field field) {
    this.field = field;
  }

  @Override
  public final String signature() {
    String name = this.field.getName();
    String getterName = AccessorNames.getterName(name);
    Class type = this.field.getType();
    return getterName + "()" + JvmDescriptors.descriptorOf(type);
  }
}
