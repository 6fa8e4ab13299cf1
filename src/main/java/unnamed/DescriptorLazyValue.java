/*
 * One Function0 class serves several lazy values of the same owner descriptor, selected by the
 * mode fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;

// Lazily computed values of a GeneratedSerialDescriptor: 0 = child serializers,
// 1 = type parameter descriptors, otherwise the hash code.
public final class DescriptorLazyValue implements Function0 {
	public final int mode;
	public final GeneratedSerialDescriptor owner;

	public DescriptorLazyValue(GeneratedSerialDescriptor generatedSerialDescriptor, int i) {
		this.mode = i;
		this.owner = generatedSerialDescriptor;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				// When there is no generated serializer, or it returns null, an empty serializer
				// array is returned instead of null.
				ChildSerializersProvider provider = this.owner.generatedSerializer;
				if (provider != null) {
					ValueSerializer[] valueSerializerArr = provider.childSerializers();
					if (valueSerializerArr != null) {
						return valueSerializerArr;
					}
				}
				return EmptyArray.EMPTY_SERIALIZERS;
			case 1:
				GeneratedSerialDescriptor descriptor = this.owner;
				ChildSerializersProvider provider2 = descriptor.generatedSerializer;
				// A missing provider or a null array leaves list null, which is handed to
				// toDescriptorArray as is.
				ValueSerializer[] typeParametersSerializers = provider2 == null ? null : provider2.typeParametersSerializers();
				ArrayList list = null;
				if (typeParametersSerializers != null) {
					ArrayList arrayList = new ArrayList(typeParametersSerializers.length);
					for (ValueSerializer serializer : typeParametersSerializers) {
						// Each type parameter serializer contributes its descriptor, keeping the
						// array order.
						arrayList.add(serializer.getDescriptor());
					}
					list = arrayList;
				}
				return ModifierLayout.toDescriptorArray(list);
			default:
				GeneratedSerialDescriptor descriptor2 = this.owner;
				// The hash combines the owner with its type parameter descriptors, which are read
				// through their lazy getValue first.
				return AppContainer.computeHashCode(descriptor2, (SerialDescriptor[])descriptor2.typeParameterDescriptors.getValue());
		}

	}
}
