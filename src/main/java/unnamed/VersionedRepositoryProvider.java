/*
 * Provider that adds access to a RepositoryHandle on top of ProviderBase.
 */
package unnamed;

public interface VersionedRepositoryProvider extends ProviderBase {
    RepositoryHandle getRepository();
}
