/*
 * Callback with a single method that receives one value of any type.
 */
package unnamed;

public interface ValueConsumer {

    void accept(Object value);

}
