/*
 * Two constants, DEFAULT and UPGRADING, with no fields or behavior of their own.
 */
package unnamed;

public enum UpgradeMode {
    DEFAULT,
    UPGRADING;
    
    UpgradeMode() {
    }
}
