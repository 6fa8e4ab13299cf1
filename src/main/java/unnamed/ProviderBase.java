/*
 * Base for providers that expose a Metadata2 request and a ProviderCache alongside Ids.
 */
package unnamed;

public abstract class ProviderBase implements Ids {

    public abstract Metadata2 getRequest();

    public abstract ProviderCache getCache();
}
