/*
 * Audio event with the log string new_file_selected, exposed through one static constant. Equality
 * is by type alone, so any two instances are equal and share a fixed hash.
 */
package unnamed;

public final class NewAudioSelectedEvent extends AudioEvent {
    public static final NewAudioSelectedEvent NEW_FILE_SELECTED;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof NewAudioSelectedEvent;
        }
    }

    @Override
    public int hashCode() {
        return 317605147;
    }

    @Override
    public String toString() {
        return "NewAudioSelected";
    }

    /**
     * The constructor is public, so more instances can be made, but equals treats all of them as
     * the same event whatever their log string.
     */
    public NewAudioSelectedEvent(String logString) {
        super(logString);
    }

    static {
        NewAudioSelectedEvent newaudioselectedevent = new NewAudioSelectedEvent("new_file_selected");
        NEW_FILE_SELECTED = newaudioselectedevent;
    }
}
