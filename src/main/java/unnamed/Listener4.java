/*
 * Callback interface that receives a SuccessEmitter through onEvent.
 */
package unnamed;

public interface Listener4 {
    void onEvent(SuccessEmitter arg1);
}
