/*
 * Resolves hostnames through Dns.SYSTEM and keeps each answer per hostname for 30 minutes. A
 * fresh, non-empty cached entry has its address list rotated by one place, and a copy is returned,
 * so repeated lookups start from a different address. A missing, stale or empty entry triggers a
 * system lookup whose copy replaces the entry, stamped with System.nanoTime. The map and each
 * entry's address list are locked separately. The clock field is only null-checked; elapsed time
 * comes from System.nanoTime.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import okhttp3.Dns;

public final class CachingDns implements Dns {
    public static final long DEFAULT_TTL_NANOS;
    public final Dns systemDns;
    public final long ttlNanos;
    public final Preconditions2 clock;
    public final LinkedHashMap dnsCache;

    static {
        DurationCompanion companion = DurationSupport.companion;
        DEFAULT_TTL_NANOS = CoroutineLauncher.toNanos(30, TimeUnit2.MINUTES);
    }

    public CachingDns(Preconditions2 clock) {
        Dns systemDns = Dns.SYSTEM;
        systemDns.getClass();
        clock.getClass();
        this.systemDns = systemDns;
        this.ttlNanos = DEFAULT_TTL_NANOS;
        this.clock = clock;
        this.dnsCache = new LinkedHashMap<>();
    }

    @Override
    public final List lookup(String hostname) throws UnknownHostException {
        hostname.getClass();
        DnsCacheEntry cached;
        synchronized (this.dnsCache) {
            cached = (DnsCacheEntry) this.dnsCache.get(hostname);
        }
        if (cached != null) {
            this.clock.getClass();
            long nanoTime = System.nanoTime();
            DurationCompanion companion = DurationSupport.companion;
            // An entry stored 10 minutes ago is served (10 < 30 minutes); one stored 31 minutes
            // ago, or one with no addresses, falls through to a new system lookup.
            if (DurationSupport.compare(CoroutineLauncher.toDuration(nanoTime - cached.timestamp, TimeUnit2.NANOSECONDS), this.ttlNanos) < 0 && !cached.addresses.isEmpty()) {
                // Rotate: move the first address to the end of the list
                synchronized (cached.addresses) {
                    ArrayList entries = cached.addresses;
                    // Under the list's lock, [A, B, C] becomes [B, C, A], so this call returns B
                    // first and the next call returns C first.
                    InetAddress head = (InetAddress) (entries.isEmpty() ? null : entries.remove(0));
                    if (head != null) {
                        cached.addresses.add(head);
                    }
                }
                ArrayList cachedAddresses = cached.addresses;
                List snapshot;
                synchronized (cachedAddresses) {
                    snapshot = CollectionsKt.o0(cachedAddresses);
                }
                return snapshot;
            }
        }

        // An UnknownHostException from the system resolver propagates and leaves the cache
        // unchanged.
        List<InetAddress> addresses = this.systemDns.lookup(hostname);
        Map cache = this.dnsCache;
        ArrayList localCopy = CollectionsKt.p0(addresses);
        this.clock.getClass();
        long timestamp = System.nanoTime();
        synchronized (cache) {
            cache.put(hostname, new DnsCacheEntry(timestamp, hostname, localCopy));
        }
        List copy;
        synchronized (addresses) {
            copy = CollectionsKt.o0(addresses);
        }
        return copy;
    }
}
