package unnamed;

/** Holds the one Transaction3, created when this holder is first read (RunnableTask's logout). */
public final class LazyHolder {
    public static final Transaction3 instance = new Transaction3();

    private LazyHolder() {
    }
}
