/*
 * Acts as a deferred factory in which caseId chooses what to build: 0 returns a new
 * ProviderInstance over the host, and any other value builds a filter from the host and the
 * settings it reports.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    public final int caseId;
    public final ProviderHost host;

    public ProviderFunction(ProviderHost providerHost, int caseId) {
        this.caseId = caseId;
        this.host = providerHost;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return new ProviderInstance(this.host);
            default:
                PhantomDetector providerEngine = this.host.getSettings();
                return FilterBase2.create(this.host, providerEngine);
        }
    }
}
