/*
 * Function that builds an HTTP client on each invoke. The client is restricted to TLS 1.2 and 1.3
 * with the reporter's cipher suite list, and prefers HTTP/2 with HTTP/1.1 as fallback. It has
 * 45-second call and write timeouts and sends DNS lookups through the reporter's cache.
 */
package unnamed;

import com.fullstory.FS;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;
import kotlin.jvm.internal.Lambda;

public final class OkHttpClientFactory extends Lambda implements Function0 {
    public final CrashReporter2 reporter;

    public OkHttpClientFactory(CrashReporter2 crashReporter2) {
        super(0);
        this.reporter = crashReporter2;
    }

    @Override
    public final Object invoke() {
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.RESTRICTED_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
        CipherSuite[] suites = CrashReporter2.CIPHER_SUITES;
        // A copy of the shared suite array is passed, so the builder never holds the shared array
        // itself.
        ConnectionSpec connectionSpecBuild = specBuilder.cipherSuites(Arrays.copyOf(suites, suites.length)).build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        FS.okhttp_addInterceptors(builder);
        // Only the call and write timeouts are set; connect and read timeouts keep the builder's
        // defaults.
        OkHttpClient.Builder builderDns = builder.callTimeout(45000L, TimeUnit.MILLISECONDS).writeTimeout(45000L, TimeUnit.MILLISECONDS).protocols(CollectionHelpers.listOf(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1})).connectionSpecs(kotlin.collections.CollectionsKt.listOf(connectionSpecBuild)).dns(new CachingDns(this.reporter.dnsCache));
        return builderDns.build();
    }
}
