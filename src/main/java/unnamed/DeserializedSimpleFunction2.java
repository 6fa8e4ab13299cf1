/*
 * A function descriptor backed by a deserialized FunctionProto, carrying the type table, version
 * table, name resolver and container source that go with the proto. The constructor forwards the
 * declaration data to DeserializedFunctionBase and rejects nulls in the required arguments.
 * createSubstitutedCopy builds a new instance with a new owner, modality, visibility, original,
 * kind and name, and shares the proto and its tables. isExternal reads the IS_EXTERNAL bit from
 * the proto's flags.
 */
package unnamed;

public final class DeserializedSimpleFunction2 extends DeserializedFunctionBase implements EventSource4 {
	public final FunctionProto proto;
	public final NameSource typeTable;
	public final ItemList4 versionTable;
	public final NameResolver nameResolver;
	public final ContainerSource containerSource;

	public DeserializedSimpleFunction2(ContainingDeclaration containingDeclaration, Transformable original, AnnotationList annotations, ClassModifier modality, Visibility visibility, boolean isVar, Name name, int kind, boolean isExpect, boolean flagAfterExpect, boolean isExternalParam, boolean flagAfterExternal, boolean lastFlag, FunctionProto proto, NameSource typeTable, ItemList4 versionTable, NameResolver nameResolver, ContainerSource containerSource) {
		// The flag arguments reach the base in a different order than they arrive: lastFlag is
		// placed ahead of isExternalParam and flagAfterExternal.
		super(containingDeclaration, original, annotations, modality, visibility, isVar, name, kind, Defaults7.DEFAULT, isExpect, flagAfterExpect, lastFlag, isExternalParam, flagAfterExternal);
		// Each getClass call throws NullPointerException on a null argument; original and
		// containerSource are not checked.
		containingDeclaration.getClass();
		annotations.getClass();
		modality.getClass();
		visibility.getClass();
		name.getClass();
		// throw null raises NullPointerException, so a kind of 0 is refused.
		if (kind == 0) throw null;
		proto.getClass();
		typeTable.getClass();
		versionTable.getClass();
		nameResolver.getClass();

		this.proto = proto;
		this.typeTable = typeTable;
		this.versionTable = versionTable;
		this.nameResolver = nameResolver;
		this.containerSource = containerSource;
	}

	@Override
	public final NameSource getTypeTable() {
		return this.typeTable;
	}

	@Override
	public final ContainerSource getContainerSource() {
		return this.containerSource;
	}

	@Override
	public final DeserializedFunctionBase createSubstitutedCopy(ContainingDeclaration newOwner, ClassModifier modality, Visibility visibility, Transformable original, int kind, Name newName) {
		newOwner.getClass();
		modality.getClass();
		visibility.getClass();
		if (kind == 0) throw null;
		newName.getClass();

		AnnotationList annotations = this.getAnnotations();
		// The copy's external argument comes from isExternal, that is, from the IS_EXTERNAL bit of
		// the shared proto.
		boolean external = this.isExternal();
		DeserializedSimpleFunction2 copy = new DeserializedSimpleFunction2(newOwner, original, annotations,
				modality, visibility, this.isVar, newName, kind,
				this.isExpect, this.flagAfterExpect, external, this.flagAfterExternal,
				this.lastFlag, this.proto, this.typeTable,
				this.versionTable, this.nameResolver, this.containerSource);

		return copy;
	}

	@Override
	public final boolean isExternal() {
		return ProtoFlags.IS_EXTERNAL.get(this.proto.flags);
	}

	@Override
	public final MessageLite getOriginalProto() {
		return this.proto;
	}

	@Override
	public final ItemList4 getVersionTable() {
		return this.versionTable;
	}
}
