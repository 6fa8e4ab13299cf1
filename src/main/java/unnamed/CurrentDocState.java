/*
 * Constant reader-action state with no fields. Every getter returns a fixed value, so all
 * instances compare equal and share one hash code and string form.
 */
package unnamed;

public final class CurrentDocState extends ReaderActionState {
    @Override
    public final boolean getShowConfirmationDialog() {
        return false;
    }

    @Override
    public final String getPageVariant() {
        return null;
    }

    @Override
    public final FeedModuleType getSaveLibrarySource() {
        return FeedModuleType.reader_action;
    }

    @Override
    public final boolean getShowToast() {
        return false;
    }

    @Override
    public final boolean getBypassFablePlusAlert() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances of this class are equal, since there is no state to compare.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentDocState)) {
            return false;
        }
        FeedModuleType audioPlayer = FeedModuleType.audio_player;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash follows the data-class pattern over the constant values. It takes the source's hash
        // times 31, folds in the false flags with multipliers 31 and 961, then adds the hash of
        // the last false flag.
        return Boolean.hashCode(false) + HashCodes.combine(HashCodes.combine(FeedModuleType.reader_action.hashCode() * 31, 31, false), 961, false);
    }

    @Override
    public final String toString() {
        // The text spells out every constant property, with the page variant shown as null.
        return "CurrentDoc(saveLibrarySource=" + FeedModuleType.reader_action + ", showConfirmationDialog=false, showToast=false, pageVariant=null, bypassFablePlusAlert=false)";
    }
}
