/*
 * Interface whose one method maps a byte array and two ints to a byte array.
 */
package unnamed;

public interface ByteTransform {
byte[] transform(int len, byte[] data, int zero);
}
