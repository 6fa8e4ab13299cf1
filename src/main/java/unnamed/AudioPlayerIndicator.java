/*
 * Value wrapper around one ComponentData that passes the constant 10 to its Preconditions3 parent.
 * Equality, hashing and the text form all depend only on the wrapped data.
 */
package unnamed;

public final class AudioPlayerIndicator extends Preconditions3 {

    public final ComponentData indicatorData;

    public AudioPlayerIndicator(ComponentData indicatorData) {
        super(10);
        this.indicatorData = indicatorData;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only another AudioPlayerIndicator whose
        // indicatorData is equal matches.
        if (this != obj) {
            if (obj instanceof AudioPlayerIndicator) {
                AudioPlayerIndicator other = (AudioPlayerIndicator)obj;
                if (this.indicatorData.equals(other.indicatorData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, so equal indicatorData gives equal hash codes.
        return this.indicatorData.hashCode();
    }

    @Override
    public String toString() {
        return "ForAudioPlayer(indicatorData=" + this.indicatorData + ")";
    }

}
