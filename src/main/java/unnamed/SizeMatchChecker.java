/*
 * Tests x and y against minX and minY using a mask of four 3-bit fields: bits 0-2 for x against
 * minX, 4-6 for x against minY, 8-10 for y against minX, and 12-14 for y against minY.
 */
package unnamed;

public final class SizeMatchChecker {
    public int minX;
    public int minY;
    public int mask;
    public int x;
    public int y;

    public boolean matches() {
        // Within each field, bit 1 allows greater, 2 allows equal and 4 allows less, and a zero
        // field skips that test. Example: mask 3 with x = minX gives 2, which is in 3, so the test
        // passes.
        if ((this.mask & 7) != 0 && (this.mask & ((this.x > this.minX ? 1 : (this.x == this.minX ? 2 : 4)))) == 0) {
            return false;
        }
        if ((this.mask & 112) != 0 && (this.mask & (((this.x > this.minY ? 1 : (this.x == this.minY ? 2 : 4))) << 4)) == 0) {
            return false;
        }
        if ((this.mask & 1792) != 0 && (this.mask & ((this.y > this.minX ? 1 : (this.y == this.minX ? 2 : 4))) << 8) == 0) {
            return false;
        }
        if ((this.mask & 28672) != 0 && (this.mask & (((this.y > this.minY ? 1 : (this.y == this.minY ? 2 : 4))) << 12)) == 0) {
            return false;
        }
        return true;
    }
}
