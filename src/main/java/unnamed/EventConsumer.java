/*
 * Callback interface whose one method receives a TimedMetadata value.
 */
package unnamed;

public interface EventConsumer {
    void accept(TimedMetadata metadata);
}
