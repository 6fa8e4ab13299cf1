/*
 * Builds a ReadHelper over an element descriptor, calling back through a bound reference named
 * readIfAbsent on this reader.
 */
package unnamed;

public final class DescriptorReader {
    public boolean ready;
    public final ReadHelper reader;

    public DescriptorReader(ElementDescriptor elementDescriptor) {
        // Dereferencing the argument throws NullPointerException early when it is null.
        elementDescriptor.getClass();
        this.reader = new ReadHelper(elementDescriptor, new BoundMethodReference(2, this, DescriptorReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 3));
    }
}
