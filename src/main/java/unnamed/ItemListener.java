/*
 * Callback receiving an ItemEvent together with an int index.
 */
package unnamed;

public interface ItemListener {
    void onItemEvent(ItemEvent event, int index);
}
