/*
 * Chunk that wraps an AudioTrackInfo and always reports the same int type code.
 */
package unnamed;

public final class TypedAtomBox implements Chunk {
    public final AudioTrackInfo payload;

    public TypedAtomBox(AudioTrackInfo payload) {
        this.payload = payload;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
