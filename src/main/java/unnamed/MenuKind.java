/*
 * Single-valued menu kind enum; OMNI_MENU is its only constant.
 */
package unnamed;

public enum MenuKind {
   OMNI_MENU;
}
