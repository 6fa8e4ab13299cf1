/*
 * Enum with two constants, BoundReached and Finished, carrying no data.
 */
package unnamed;

public enum BoundStatus {
    BoundReached,
    Finished;
    
    BoundStatus() {
    }
}
