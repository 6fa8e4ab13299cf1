/*
 * Declares no members and only marks a type as a RandomAccessList2.
 */
package unnamed;

public interface Marker2 extends RandomAccessList2 {
}
