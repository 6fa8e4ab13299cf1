/*
 * Describes the JSON array type for serialization as a non-nullable, non-inline list kind with one
 * element slot named by its index. Element annotations, element descriptor and index lookup
 * forward to a ListElementDescriptor built around the JSON element serializer's descriptor.
 * Class-level annotations are empty, and INSTANCE is the shared instance.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class JsonArrayDescriptor implements SerialTypeDescriptor {

    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();

    public static final String serialName;

    public final ListElementDescriptor delegate;

    static {
        serialName = "kotlinx.serialization.json.JsonArray";
    }

    public JsonArrayDescriptor() {
        JsonElementSerializerImpl source = JsonElementSerializerImpl.INSTANCE;
        // requireNonNull makes construction, and so INSTANCE's static initialisation, fail if the
        // element serializer returns no descriptor.
        ListElementDescriptor elementSource = new ListElementDescriptor(
                Objects.requireNonNull(source.getDescriptor()), 1);
        this.delegate = elementSource;
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int i) {
        // Names are the decimal index, so 0 gives "0".
        return String.valueOf(i);
    }

    @Override
    public final List getElementAnnotations(int i) {
        return delegate.getElementAnnotations(i);
    }

    @Override
    public final List getAnnotations() {
        return EmptyListObject.INSTANCE;
    }

    @Override
    public final DescriptorKind getKind() {
        return ListKind.INSTANCE;
    }

    @Override
    public final boolean isElementOptional(int i) {
        // The delegate is still called, and any exception it throws propagates, but its answer is
        // ignored and the result is always false.
        delegate.isElementOptional(i);
        return false;
    }

    @Override
    public final SerialTypeDescriptor getElementDescriptor(int i) {
        return delegate.getElementDescriptor(i);
    }

    @Override
    public final int getElementIndex(String str) {
        return delegate.getElementIndex(str);
    }
}
