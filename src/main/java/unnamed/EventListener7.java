/*
 * Callback interface that receives a FilterBase2 through onEvent.
 */
package unnamed;

public interface EventListener7 {
	void onEvent(FilterBase2 t);
}
