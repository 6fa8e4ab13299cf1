/*
 * Builds a class-level scope from a descriptor option: it resolves the class id through the name
 * source, decodes the kind and static flags from option.v, and s() returns the resolved fully
 * qualified name.
 */
package unnamed;

public final class ClassScope extends ProtoContainer {

    public final Option parentDescriptor;
    public final ClassScope outerScope;
    public final ClassId3 typeResolver;
    public final ClassKind classKind;
    public final boolean isStatic;

    public ClassScope(Option option, NameSource nameSource, ItemList4 itemList4, Defaults7 defaults7, ClassScope classScope) {
        super(nameSource, itemList4, defaults7);
        // These getClass() calls act as null checks and throw NullPointerException before any
        // field is set.
        option.getClass();
        nameSource.getClass();
        this.parentDescriptor = option;
        this.outerScope = classScope;
        this.typeResolver = GeneralUtils.getPairAt(nameSource, option.w);
        ClassKind classKind = (ClassKind) ClassFlags.CLASS_KIND.get(option.v);
        // When no kind can be decoded from the flags, the scope uses CLASS.
        this.classKind = classKind == null ? ClassKind.CLASS : classKind;
        this.isStatic = ClassFlags.IS_STATIC.get(option.v);
        ClassFlags.TYPE_RESOLVER.getClass();
    }

    @Override
    public final NamePath s() {
        return this.typeResolver.getFqName();
    }
}
