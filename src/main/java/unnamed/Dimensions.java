/*
 * Reports three integer sizes: width, height and depth.
 */
package unnamed;

public interface Dimensions {

	int getWidth();

	int getHeight();

	int getDepth();
}
