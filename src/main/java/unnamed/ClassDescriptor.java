/*
 * Declares what can be read about a class: its name and qualified name, supertypes, type and value
 * parameters, annotations, owner, and data or inline flags.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor extends AnnotationBase, ClassifierBase, KTypeParameterBase {

  Collection getSupertypes();

  boolean isData();

  List getValueParameters();

  String getName();

  List getTypeParameters();

  @Override
  int hashCode();

  List getAnnotations3();

  String getFqName();

  Object getOwner();

  boolean isSameAs(Object other);
  boolean isInline();
}
