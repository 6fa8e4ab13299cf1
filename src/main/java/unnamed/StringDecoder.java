/*
 * Supplies two strings, each produced by XOR-ing a fixed byte array with the shared
 * ByteXor.keyBytes.
 */
package unnamed;

public final class StringDecoder implements SecretProvider
{
    /**
     * Recomputed on each call; nothing is cached.
     */
    public final String decodeFirstValue() {
        return ByteXor.xor(CollectionUtils2.toByteArray(new Integer[] { 87, 240, 127, 230, 17, 62, 222, 252, 27, 132, 192, 162, 134, 214, 142, 228, 94, 199, 255, 2, 252, 135, 170, 156, 89, 145, 136, 20, 163, 220, 32, 213 }), ByteXor.keyBytes);
    }
    
    public final String decodeSecondValue() {
        return ByteXor.xor(CollectionUtils2.toByteArray(new Integer[] { 53, 209, 127, 148, 46, 103, 208, 178, 3, 159, 240, 188, 140, 200, 168, 131, 84, 253, 220, 56, 230, 170, 176, 166, 64, 159, 151, 19, 163, 205, 113, 217 }), ByteXor.keyBytes);
    }
}
