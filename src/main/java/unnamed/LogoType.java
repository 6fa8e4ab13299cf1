/*
 * Lists the three kinds of logo that can be chosen.
 */
package unnamed;

public enum LogoType {
    SOLVIREL_LOGO,
    BEAR,
    DEVICE_ID
}
