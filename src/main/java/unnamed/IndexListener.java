/*
 * Single-method callback interface that receives one int argument.
 */
package unnamed;

public interface IndexListener {
void onIndexChanged(int i);
}
