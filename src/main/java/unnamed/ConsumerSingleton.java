package unnamed;

public enum ConsumerSingleton implements BaseListener {
INSTANCE;

    public static final ConsumerHolder consumer;

    static {
        consumer = ConsumerHolder.of(INSTANCE);
    }

    /**
     * Each item must be a Subscriber; any other type throws ClassCastException.
     */
    @Override
    public void accept(Object subscriber) {
        ((Subscriber) subscriber).start();
    }
}
