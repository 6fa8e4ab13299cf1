/*
 * Builds an id string from ten bytes: four of whole seconds since the epoch, two of the
 * millisecond remainder, two of a process-wide counter and two of the process id, hex-encoded with
 * AnalyticsMapper.toHex. SESSION_TOKEN hashes a random UUID plus the load time once per class
 * load, and every id shares it. The constructor formats hex slices together with the token's first
 * twelve characters and upper-cases the result in Locale.US.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestIdGenerator {
    public static final AtomicLong counter = new AtomicLong(0);
    public static final String SESSION_TOKEN;
    public final String id;

    static {
        String token = AnalyticsMapper.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
        SESSION_TOKEN = token;
    }

    public RequestIdGenerator() {
        long time = new Date().getTime();
        long j = 1000;
        // Splits milliseconds into seconds and remainder. For example, 5123 gives j2 = 5 and j3 =
        // 123.
        long j2 = time / j;
        long j3 = time % j;
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(4);
        // Casting the seconds to int wraps once they exceed Integer.MAX_VALUE.
        byteBufferAllocate.putInt((int) j2);
        // order is set after putInt, but a new ByteBuffer is already big-endian, so the most
        // significant byte comes first either way.
        byteBufferAllocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBufferAllocate).position(0);
        byte[] arrayArray = byteBufferAllocate.array();
        byte b = arrayArray[0];
        byte b2 = arrayArray[1];
        byte b3 = arrayArray[2];
        byte b4 = arrayArray[3];
        byte[] shortBytes = toShortBytes(j3);
        byte b5 = shortBytes[0];
        byte b6 = shortBytes[1];
        // The counter rises once per instance, and only its low 16 bits are kept: 65537 becomes
        // 0x0001, so this part repeats every 65536 ids.
        byte[] shortBytes2 = toShortBytes(counter.incrementAndGet());
        byte b7 = shortBytes2[0];
        byte b8 = shortBytes2[1];
        byte[] shortBytes3 = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte b9 = shortBytes3[0];
        byte b10 = shortBytes3[1];
        String strW = AnalyticsMapper.toHex(new byte[]{b, b2, b3, b4, b5, b6, b7, b8, b9, b10});
        Locale locale = Locale.US;
        String str = SESSION_TOKEN;
        // The slices need toHex to return at least 20 characters, and the token at least 12.
        this.id = String.format(locale, "", strW.substring(0, 12), strW.substring(12, 16), strW.subSequence(16, 20), str.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Keeps the low 16 bits of the value, big-endian. For example, 123 gives {0x00, 0x7B}.
     */
    public static byte[] toShortBytes(long j) {
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(2);
        byteBufferAllocate.putShort((short) j);
        byteBufferAllocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBufferAllocate).position(0);
        return byteBufferAllocate.array();
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
