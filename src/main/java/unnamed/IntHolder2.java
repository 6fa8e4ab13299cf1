/*
 * Mutable holder for four ints and a global flag that starts false.
 */
package unnamed;

public final class IntHolder2 {
    public int firstInt;
    public int fourthInt;
    public boolean global = false;
    public int secondInt;
    public int thirdInt;
}
