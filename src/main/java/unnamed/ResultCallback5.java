/*
 * Callback that receives one ResultValue through onResult.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(ResultValue value);
}
