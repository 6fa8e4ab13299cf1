/*
 * Single-method callback that receives a failure as an Exception.
 */
package unnamed;

public interface ErrorCallback {
   void onError(Exception error);
}
