/*
 * Transform that wraps a c3g in a StreamProcessor using captureEnabled and links the processor and
 * a ProcessorCallback to each other and to the subscriber.
 */
package unnamed;

public final class ProcessorFactory implements ObjectTransform {
    public final boolean captureEnabled;

    public ProcessorFactory(boolean captureEnabled) {
        this.captureEnabled = captureEnabled;
    }

    @Override
    public final Object transform(Object obj) {
        c3g subscriber = (c3g) obj;
        StreamProcessor processor = new StreamProcessor(subscriber, captureEnabled);
        ProcessorCallback callback = new ProcessorCallback(processor);
        // The callback is attached to the processor before the subscriber's d.c and g receive
        // either of them.
        processor.callback = callback;
        subscriber.d.c(processor);
        subscriber.g(callback);
        return processor;
    }
}
