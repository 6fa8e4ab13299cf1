/*
 * Holds one static sign-in API descriptor, built once at class load under a fixed name from a
 * client key and a client builder.
 */
package unnamed;

@SuppressWarnings("HideUtilityClassConstructor")
public abstract class AuthApis {
    public static final ReflectiveHolder GOOGLE_SIGN_IN_API;

    static {
        IndexedClientKey clientKey = new IndexedClientKey(9);
        IndexedClientBuilder clientBuilder = new IndexedClientBuilder(7);
        GOOGLE_SIGN_IN_API = new ReflectiveHolder("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey);
    }
}
