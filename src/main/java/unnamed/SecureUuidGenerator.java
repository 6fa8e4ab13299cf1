/*
 * Produces UUIDs by running a 48-bit linear congruential generator, seeded once from SecureRandom,
 * and XORing its output with a random namespace UUID; the shared INSTANCE is built in a static
 * initializer, and a compare-and-set loop lets threads draw values concurrently.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * UUID generator, which is based on SecureRandom
 */
public final class SecureUuidGenerator {

    /**
     * Shared instance; disk reads are allowed while SecureRandom is seeded
     */
    public static final SecureUuidGenerator INSTANCE;
    static {
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            INSTANCE = new SecureUuidGenerator(
                    UUID.randomUUID(),
                    new SecureRandom().nextLong()
            );
        } finally {
            // Runs in finally so the caller's thread policy is restored even if seeding throws.
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    private static final long mask = (1L << 48) - 1;

    public final AtomicLong seed;
    public final UUID namespace;

    public SecureUuidGenerator(final UUID namespace, final long seed) {
        this.namespace = namespace;
        this.seed = new AtomicLong((seed ^ 0x5deece66dL) & mask);
    }

    public final long nextLong2() {
        for (;;) {
            long current = seed.get();
            long next = (current * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
            long upd = (next * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
            if (seed.compareAndSet(current, upd)) {
                return ((long) (int) (next >>> 16) << 32)
                        + (int) (upd >>> 16);
            }
        }
    }

    public final UUID nextUuid() {
        UUID namespace = this.namespace;

        long mostSigBits = nextLong2();
        // Clears bits 12 to 15, so the XOR leaves the version nibble of the namespace, which is 4
        // for UUID.randomUUID.
        mostSigBits = (mostSigBits & 0xFFFFFFFFFFFF0FFFL);

        // Shifting clears the top two bits, so the variant bits likewise come from the namespace.
        long leastSigBits = (nextLong2() >>> 2);

        return new UUID(
                mostSigBits ^ namespace.getMostSignificantBits(),
                leastSigBits ^ namespace.getLeastSignificantBits()
        );
    }
}
