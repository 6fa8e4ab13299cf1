/*
 * Renders a declaration's name in one of three ways, chosen by the style int. Style 0 renders a
 * TextContent's own name; any other declaration gets its fully qualified name through
 * ReflectConstants. Style 1 also renders a TextContent's name; otherwise it joins the
 * declaration's name with the names of its enclosing ClassDescriptor2 declarations. Any other
 * style uses qualifiedName, which recurses through containing classes and aliases to build a
 * dotted, escaped path. The three shared instances are created in the static block.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A name rendering style.
 */
public final class NameStyle
{

    public static final NameStyle SIMPLE;

    public static final NameStyle WITH_ARGS;

    public static final NameStyle QUALIFIED;

    public final int style;

    public NameStyle(int style) {
        this.style = style;
    }

    public final String format(ReaderContext term, ReflectConstants query) {
        ContainingDeclaration descriptor = term;
        int i = style;
        // Throws NullPointerException on a null term before any style is applied.
        term.getClass();

        switch (i) {
            case 0: {
                String name;
                if(descriptor instanceof TextContent) {
                    Name textName = ((TextContent) descriptor).getName();
                    textName.getClass();
                    name = query.renderName(textName, false);
                } else {
                    QualifiedName fqName = NameUtils.qualifiedNameOf(term);
                    fqName.getClass();
                    name = query.renderQualifiedName(BaseUtils.joinFqName(QualifiedName.segments(fqName)));
                }
                return name;
            }
            case 1: {
                if(descriptor instanceof TextContent) {
                    Name textName = ((TextContent) descriptor).getName();
                    textName.getClass();
                    return query.renderName(textName, false);
                }else {
                    // Collects the names of this declaration and its enclosing classes.
                    ArrayList arrayList = new ArrayList();
                    // Adds each name before moving outward, so the declaration's own name comes
                    // first. The loop stops at the first container that is not a ClassDescriptor2,
                    // and that container's name is not added. For example, B nested in class A
                    // inside a package gives [B, A].
                    do {
                        arrayList.add(descriptor.getName());
                        descriptor = descriptor.getContainingDeclaration();
                    } while (descriptor instanceof ClassDescriptor2);
                    return BaseUtils.joinFqName(new SegmentList(arrayList));
                }
            }
            default: {
                // Style 2 and every other value fall through to the qualified form.
                return qualifiedName((ReaderContext)descriptor);
            }
        }
    }

    public static String qualifiedName(ReaderContext descriptor) {
        Name name = descriptor.getName();
        name.getClass();
        String name2 = BaseUtils.escapeIdentifier(name);
        // A TextContent declaration returns only its escaped name, with no prefix.
        if (!(descriptor instanceof TextContent)) {
            ContainingDeclaration containingDeclaration = descriptor.getContainingDeclaration();
            containingDeclaration.getClass();
            String prefix;
            if (containingDeclaration instanceof ClassDescriptor2) {
                // Recurses for a containing class, so C nested in B nested in A builds the prefix
                // A.B before appending C.
                prefix = qualifiedName((ReaderContext)containingDeclaration);
            } else if (containingDeclaration instanceof ClassAlias) {
                QualifiedName fqName = ((ClassAliasImpl) (ClassAlias) containingDeclaration).target.fqName;
                fqName.getClass();
                prefix = BaseUtils.joinFqName(QualifiedName.segments(fqName));
            } else {
                prefix = null;
            }

            // A null or empty prefix leaves the bare name; otherwise, for example, prefix "A" and
            // name "B" give "A.B".
            if (prefix != null && !prefix.equals("")) {
                return prefix + "." + name2;
            }
        }
        return name2;
    }

    static {
        // Values 0, 1 and 2 select the three branches of format, in that order.
        SIMPLE = new NameStyle(0);
        WITH_ARGS = new NameStyle(1);
        QUALIFIED = new NameStyle(2);
    }
}
