/*
 * Single-method callback that receives one ResultValue.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(ResultValue resultValue);
}
