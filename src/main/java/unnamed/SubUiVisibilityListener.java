/*
 * Single-method callback that receives a visibility flag.
 */
package unnamed;

public interface SubUiVisibilityListener {
  void onSubUiVisibilityChanged(boolean isVisible);
}
