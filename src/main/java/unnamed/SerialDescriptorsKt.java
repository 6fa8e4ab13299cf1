package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Library twin, left out of the build: kotlinx.serialization descriptor builders (annotations, PluginGeneratedSerialDescriptor element text, PolymorphicSerializer descriptor).
 * Moved word for word out of the merged switch class SwitchingFunction1 (kinds 4, 8, 13);
 * no app file constructs these kinds.
 */
public final class SerialDescriptorsKt implements Function1 {

    public final int switchId;
    public final Object payload;

    public SerialDescriptorsKt(int switchId, Object payload) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Object payload = this.payload;
        switch (this.switchId) {
            case 4: {
                final AnnotationSource source = (AnnotationSource) payload;
                final DescriptorBuilder builder = (DescriptorBuilder) value;
                List annotations = (List) source.annotations;
                builder.annotations = annotations;
                return Unit.INSTANCE;
            }
            case 8: {
                final SerialDescriptor descriptor = (SerialDescriptor) payload;
                int index = (Integer) value;
                // Gives "elementName: serialName", for example "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            }
            case 13: {
                final PolymorphicBaseSerializer serializer = (PolymorphicBaseSerializer) payload;
                final DescriptorBuilder builder = (DescriptorBuilder) value;
                BuiltinSerializers.serializer(StringCompanion.INSTANCE);
                DescriptorBuilder.element(builder, "type", StringDescriptorHolder.descriptor);
                // For base class Shape this gives "kotlinx.serialization.Polymorphic<Shape>". The
                // descriptor has two elements, a "type" string and a contextual "value".
                final String serialName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">";
                DescriptorBuilder.element(
                        builder,
                        "value",
                        DescriptorBuilders.buildSerialDescriptor(
                                serialName,
                                SerialKind.CONTEXTUAL.INSTANCE,
                                new SerialDescriptor[0]
                        )
                );
                builder.annotations = serializer.annotations;
                return Unit.INSTANCE;
            }
        }
        // The other kinds stay in SwitchingFunction1.
        return null;
    }
}
