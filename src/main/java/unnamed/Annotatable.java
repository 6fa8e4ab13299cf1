/*
 * Exposes lookup of one annotation by name path and the collection of all annotations.
 */
package unnamed;

import java.util.Collection;

public interface Annotatable extends Annotated {
    ClassId2 findAnnotation(NamePath namePath);

    Collection getAnnotations();
}
