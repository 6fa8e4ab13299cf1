package unnamed;

public interface PairConsumer {
    void accept(Object obj, Object obj2);
}
