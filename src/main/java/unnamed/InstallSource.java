/*
 * Each install source carries a fixed lowercase store name string.
 */
package unnamed;

public enum InstallSource {

    GOOGLE_PLAY("googleplay"),
    NONSTORE("nonstore");

    public final String storeName;

    private InstallSource(String storeName) {
        this.storeName = storeName;
    }
}
