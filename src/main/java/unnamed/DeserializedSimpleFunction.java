/*
 * Function descriptor built from deserialized data. Beyond the base descriptor fields, it keeps
 * the containing declaration proto, a source, a visibility, a type table and a version requirement
 * table. Both copy hooks inherited from the base class go to copyInstance. That method builds a
 * fresh descriptor with the new owner, original, kind, annotations and defaults, but carries over
 * this instance's deserialized fields, its flag and its attached data. The external, inline,
 * suspend and hidden queries all return false.
 */
package unnamed;

public final class DeserializedSimpleFunction extends FunctionDescriptorBase implements DeserializedMember {
    public final FunctionProto containingDeclaration;
    public final EventSource4 source;
    public final ItemList4 visibility;
    public final TypeTableData typeTable;
    public final VersionRequirementData versionRequirementTable;

    public DeserializedSimpleFunction(ClassDescriptor2 classDescriptor, OriginalFunction original, AnnotationList annotationList, boolean isFlagged, int kind, FunctionProto containingDeclaration, EventSource4 source, ItemList4 visibility, TypeTableData typeTable, VersionRequirementData versionRequirementTable, Defaults7 defaults) {
        // A null defaults argument falls back to Defaults7.DEFAULT before the base constructor
        // sees it.
        super(classDescriptor, original, annotationList, isFlagged, kind, defaults == null ? Defaults7.DEFAULT : defaults);
        // Required arguments are null-checked with getClass(). The version requirement table is
        // not checked and may be null.
        classDescriptor.getClass();
        annotationList.getClass();
        // Kind 0 is rejected: throw null raises a NullPointerException.
        if (kind == 0) {
            throw null;
        }
        containingDeclaration.getClass();
        source.getClass();
        visibility.getClass();
        typeTable.getClass();
        this.containingDeclaration = containingDeclaration;
        this.source = source;
        this.visibility = visibility;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
    }

    @Override
    public final EventSource4 getSource() {
        return this.source;
    }

    @Override
    public final VersionRequirementData getVersionRequirementTable() {
        return this.versionRequirementTable;
    }

    @Override
    public final CopyableFunction createCopy(int i, AnnotationList annotationList, ContainingDeclaration containingDeclaration, ContentMarker contentMarker, DeclarationName name, Defaults7 defaults) {
        return copyInstance(containingDeclaration, contentMarker, i, annotationList, defaults);
    }

    @Override
    public final FunctionDescriptorBase newCopyBuilder(int i, AnnotationList annotationList, ContainingDeclaration containingDeclaration, ContentMarker contentMarker, DeclarationName name, Defaults7 defaults) {
        return copyInstance(containingDeclaration, contentMarker, i, annotationList, defaults);
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final ProtoMessage getContainingDeclaration() {
        return this.containingDeclaration;
    }

    public final DeserializedSimpleFunction copyInstance(ContainingDeclaration owner, ContentMarker contentMarker, int i, AnnotationList annotationList, Defaults7 defaults) {
        owner.getClass();
        // Kind 0 is rejected here too, before any cast or construction.
        if (i == 0) {
            throw null;
        }
        annotationList.getClass();
        // The owner must be a ClassDescriptor2 and the marker an OriginalFunction, or these casts
        // throw ClassCastException.
        ClassDescriptor2 classDescriptor = (ClassDescriptor2) owner;
        OriginalFunction original = (OriginalFunction) contentMarker;
        TypeTableData typeTable = this.typeTable;
        VersionRequirementData versionRequirementTable = this.versionRequirementTable;
        DeserializedSimpleFunction deserializedSimpleFunction = new DeserializedSimpleFunction(classDescriptor, original, annotationList, this.isFlagged, i, this.containingDeclaration, this.source, this.visibility, typeTable, versionRequirementTable, defaults);
        // The copy shares the same attached-data reference as this instance.
        deserializedSimpleFunction.attachedData = this.attachedData;
        return deserializedSimpleFunction;
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final ItemList4 getVisibility() {
        return this.visibility;
    }
}
