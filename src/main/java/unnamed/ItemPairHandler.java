/*
 * Callback that receives two handled items together in one call.
 */
package unnamed;

public interface ItemPairHandler {
    void handlePair(HandledItem first, HandledItem second);
}
