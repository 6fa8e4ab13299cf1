/*
 * Describes one method parameter: its type, its annotations, an optional name and whether it is a
 * vararg. Both annotation queries read the stored array through ModifierUtils.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class AnnotatedParameter extends ReflectElement implements Annotatable {
    public final ReflectType type;

    public final Annotation[] annotations;

    public final String name;

    public final boolean isVararg;

    public AnnotatedParameter(ReflectType owner, Annotation[] annotations, String name, boolean isVararg) {
        // Null check: a null annotations array throws NullPointerException here, so the array is
        // never null later.
        annotations.getClass();
        this.type = owner;
        this.annotations = annotations;
        this.name = name;
        this.isVararg = isVararg;
    }

    @Override
    public Collection getAnnotations() {
        return ModifierUtils.annotationList(annotations);
    }

    @Override
    public ClassId2 findAnnotation(NamePath fqName) {
        // A null fqName fails here, before the lookup runs.
        fqName.getClass();
        return ModifierUtils.findAnnotationIn(annotations, fqName);
    }

    @Override
    public String toString() {
        // A vararg parameter gets a "vararg " prefix. A null name is printed as "null" and is not
        // passed to fsb.e.
        return AnnotatedParameter.class.getName() + ": " + (isVararg ? "vararg " : "") + (name != null ? fsb.e(name) : null) + ": " + type;
    }
}
