/*
 * Computes a value lazily from a setter descriptor. kind 0 builds a property descriptor from the
 * return type; any other kind delegates to ImageUrlBuilder.build.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int kind;
    public final PropertySetterDescriptor source;

    public LazyValueSupplier(PropertySetterDescriptor source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ReflectCallableDescriptor reflectCallableDescriptor = this.source;
                    ReturnTypeInfo returnType = reflectCallableDescriptor.getDescriptor().details.returnType;
                    // When the descriptor has no return type, an error descriptor is returned
                    // instead. Otherwise the parameter count and the lazily computed lookup are
                    // passed on.
                    return returnType != null ? new PropertyDescriptorImpl(reflectCallableDescriptor, returnType, reflectCallableDescriptor.getDescriptor().getValueParameters().size(), ParameterKind.VALUE, (ChainedLookup) reflectCallableDescriptor.getDescriptor().valueLazy.getValue()) : new ErrorPropertyDescriptor(reflectCallableDescriptor.getDescriptor());
                }
            default:
                // Every kind other than 0 takes this branch, always with false as the second
                // argument.
                return ImageUrlBuilder.build(this.source, false);
        }
    }
}
