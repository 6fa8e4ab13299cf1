/*
 * Gate request keyed by the end-of-preview cue name, with default 0. Equality ignores the key and
 * default, so every instance equals every other and all share one fixed hash.
 */
package unnamed;

public final class EndOfPreviewCue extends GateRequest {
    public static final EndOfPreviewCue ANDROID_END_OF_PREVIEW_CUE = new EndOfPreviewCue("android_end_of_preview_cue", 0);

    public EndOfPreviewCue(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EndOfPreviewCue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 605034127;
    }

    @Override
    public final String toString() {
        // Returns a fixed label rather than the key passed in.
        return "AndroidEndOfPreviewCue";
    }
}
