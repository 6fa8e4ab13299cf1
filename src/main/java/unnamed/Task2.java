package unnamed;

public interface Task2 extends LifecycleAwareComponent {
    default void complete() {
    }

    default void cancel() {
    }

    void start();
}
