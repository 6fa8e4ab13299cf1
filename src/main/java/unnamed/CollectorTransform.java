/*
 * Turns a subscriber into the one that should receive data from source. A PassThroughSource needs
 * no buffering, so the subscriber comes back unchanged. Any other source gets a
 * BufferingSubscriber, whose wrapped subscriber is then wired to a handler, the scheduler and its
 * child registry.
 */
package unnamed;

public final class CollectorTransform implements Transform {
    public final ViewAlphaHelper source;
    public final int bufferSize;

    public CollectorTransform(ViewAlphaHelper viewAlphaHelper, int bufferSize) {
        this.source = viewAlphaHelper;
        // A zero or negative size falls back to BufferDefaults.defaultSize: for example 0 becomes
        // defaultSize, while 64 stays 64.
        this.bufferSize = bufferSize <= 0 ? BufferDefaults.defaultSize : bufferSize;
    }

    @Override
    public final Object transform(Object obj) {
        StreamSubscriber subscriber = (StreamSubscriber) obj;
        ViewAlphaHelper viewAlphaHelper = this.source;
        if (viewAlphaHelper instanceof PassThroughSource) {
            return subscriber;
        }
        BufferingSubscriber bufferingSubscriber = new BufferingSubscriber(viewAlphaHelper, subscriber, this.bufferSize);
        MultiTypeHandler handler = new MultiTypeHandler(bufferingSubscriber);
        StreamSubscriber actual = bufferingSubscriber.actual;
        // The attach, add and register calls all target bufferingSubscriber.actual, not the
        // subscriber passed in.
        actual.attach(handler);
        actual.add(bufferingSubscriber.scheduler);
        actual.children.register(bufferingSubscriber);
        return bufferingSubscriber;
    }
}
