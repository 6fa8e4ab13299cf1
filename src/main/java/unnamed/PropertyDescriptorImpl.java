/*
 * Describes one member of a callable for reflection, read from its proto message. It keeps the
 * owning descriptor, the position and kind, hides names that start with '<', and resolves its type
 * lazily on the first getType call. isLateInit and checkSupported both read the same PropertyCache
 * flag from the proto.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PropertyDescriptorImpl extends DescriptorBase {

    public final ModalityDescriptor descriptor;
    public final ProtoMessage proto;
    public final int index;
    public final ParameterKind visibility;
    public final String name;
    public final Lazy typeLazy;

    public PropertyDescriptorImpl(
            ModalityDescriptor container,
            ProtoMessage proto,
            int index,
            ParameterKind visibility,
            ChainedLookup chainedLookup
    ) {
        this.descriptor = container;
        this.proto = proto;
        this.index = index;
        this.visibility = visibility;
        String n = proto.name;
        // special names such as "<init>" have no user-visible name
        this.name = kotlin.text.StringsKt.startsWith(n, "<", false) ? null : n;

        // PUBLICATION mode lets several threads run the initializer at the same time, but only the
        // first result is kept and later calls return it.
        this.typeLazy = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new TypeLazyInit(17, this, chainedLookup));
    }
    @Override
    public ReflectMember getContainer() {
        return this.descriptor;
    }
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Reads flag entry 54 from the proto on every call; no result is cached.
     */
    @Override
    public boolean isLateInit() {
        DelegatedProperty lateInitProp = PropertyCache.properties[54];
        return PropertyCache.flag.get(lateInitProp, this.proto);
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public ParameterKind getVisibilityValue() {
        return this.visibility;
    }

    @Override
    public TypeRef getType() {
        return (TypeRef) this.typeLazy.getValue();
    }

    /**
     * Accepted only when the container is a constructor descriptor, is owned by a file facade, or
     * counts as a constructor per TypesJVM; the result is then the same proto flag that isLateInit
     * reads. Any other container is reported and gives false.
     */
    @Override
    public boolean checkSupported() {
        boolean isSupported = true;
        if ((descriptor instanceof ConstructorDescriptor) || (descriptor.getOwner() instanceof FileFacadeClassInfo) || (TypesJVM.isConstructor(descriptor))) {
            DelegatedProperty lateInitProp = PropertyCache.properties[54];
            isSupported = PropertyCache.flag.get(lateInitProp, this.proto);
        } else {
            ErrorReporter.report(descriptor, "Only constructors and top-level callables are supported for now: ");
            return false;
        }
        return isSupported;
    }

    /**
     * True when the proto carries an initializer.
     */
    @Override
    public boolean hasInitializer() {
        return this.proto.initializer != null;
    }
}
