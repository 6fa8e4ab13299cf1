/*
 * Function0 whose invoke runs one of five computations on a DescriptorBase, chosen by the switchId
 * fixed at construction. Id 0 builds a type from the base descriptor. Id 1 collects parameters
 * with true. Id 2 collects them with false when the descriptor has a receiver, and otherwise its
 * value parameters. Id 3 resolves the owner as INVARIANT. Any other id wraps each type parameter
 * in a LazyTypeParameter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class SwitchingFunction0 implements Function0 {
    public final DescriptorBase descriptor;
    public final int switchId;

    public SwitchingFunction0(DescriptorBase descriptor, int i) {
        this.switchId = i;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return KotlinTypes.create(this.descriptor.getBaseDescriptor());
            case 1:
                return this.descriptor.collectParameters(true);
            case 2:
                if (AppUtils.hasReceiver(this.descriptor)) {
                    return this.descriptor.collectParameters(false);
                }
                return this.descriptor.collectValueParameters();
            case 3:
                DeclarationOwner singleUpperBound = this.descriptor.getOwner();
                TypeRef resolveType = this.descriptor.descriptor.context.resolve(singleUpperBound, Variance2.INVARIANT).type;
                if (resolveType == null) {
                    Errors.fail(this.descriptor.getName());
                    // Errors.fail is given the descriptor name. throw null makes this path end in
                    // an exception even if fail returns normally.
                    throw null;
                }
                return resolveType;
            // Every id other than 0 to 3, including negative ones, ends up here.
            default:
                Iterable<TextContent> typeParameters = this.descriptor.getBaseDescriptor().getTypeParameters();
                typeParameters.getClass();
                DescriptorBase descriptorBase = this.descriptor;
                // The initial capacity is the collection size when it is known, or 10 otherwise.
                ArrayList list = new ArrayList(IterableUtils.collectionSizeOrDefault(typeParameters, 10));
                for (TextContent it : typeParameters) {
                    // requireNonNull throws NullPointerException for a null type-parameter entry.
                    list.add(new LazyTypeParameter(descriptorBase, (TextContent) Objects.requireNonNull(it), descriptorBase.descriptor.context));
                }
                return list;
        }
    }
}
