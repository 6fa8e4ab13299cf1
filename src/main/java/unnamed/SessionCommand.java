/*
 * Identifies a command that a media session controller may send. A predefined command has a
 * non-zero code, an empty action and empty extras; a custom one has code 0, an action string and
 * its own copy of the extras. toBundle writes all three fields, and fromBundle rebuilds the
 * matching kind from the code alone. Equality and hashing use only the code and action, so two
 * custom commands that differ only in extras are equal.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public final class SessionCommand {
	
	public static final String FIELD_COMMAND_CODE;
    public static final String FIELD_CUSTOM_ACTION;
    public static final String FIELD_EXTRAS;

    public final int commandCode;
    public final String customAction;
    public final Bundle customExtras;

    public static final ImmutableObjectArrayList SINGLE_CODE = ControllerInfoList.singleton(40010);
    public static final ImmutableObjectArrayList PREDEFINED_CODES;

    static {            
        Object[] codes = new Object[]{50000, 50001, 50002, 50003, 50004, 50005, 50006};
        ArrayChecks.checkElementsNotNull(7, codes);
        // Seven predefined codes, 50000 to 50006, each checked non-null before the list is built.
        PREDEFINED_CODES = ControllerInfoList.fromArray(7, codes);

        // Ensures BundleUtils is initialized
        String key = BundleUtils.keyPrefix; 
        // Base 36 turns 0, 1 and 2 into the keys 0, 1 and 2.
        FIELD_COMMAND_CODE = Integer.toString(0, 36);
        FIELD_CUSTOM_ACTION = Integer.toString(1, 36);
        FIELD_EXTRAS = Integer.toString(2, 36);
    }

    public SessionCommand(int code) {
        // Code 0 marks a custom command, so this constructor rejects it with
        // IllegalArgumentException.
        androidx.media3.common.util.Assertions.checkArgument(code != 0, "commandCode shouldn't be COMMAND_CODE_CUSTOM");
        this.commandCode = code;
        this.customAction = "";
        this.customExtras = Bundle.EMPTY;
    }

    public static SessionCommand fromBundle(Bundle bundle) {
        // A missing code reads as 0 and takes the custom path. There, a missing action throws
        // NullPointerException and missing extras become Bundle.EMPTY.
        int code = bundle.getInt(FIELD_COMMAND_CODE, 0);
        if (code != 0) {
            return new SessionCommand(code);
        } else {
            String action = Objects.requireNonNull(bundle.getString(FIELD_CUSTOM_ACTION));
            Bundle extras = BundleUtils.copyOrNull(bundle.getBundle(FIELD_EXTRAS));
            return new SessionCommand(extras == null ? Bundle.EMPTY : extras, action);
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_COMMAND_CODE, commandCode);
        bundle.putString(FIELD_CUSTOM_ACTION, customAction);
        bundle.putBundle(FIELD_EXTRAS, customExtras);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SessionCommand)) return false;
        SessionCommand other = (SessionCommand) obj;
        return this.commandCode == other.commandCode && TextUtils.equals(this.customAction, other.customAction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customAction, commandCode);
    }

    public SessionCommand(Bundle extras, String action) {
        this.commandCode = 0;
        this.customAction = Objects.requireNonNull(action);
        // The extras are copied, so later changes to the caller's Bundle do not reach this
        // command.
        this.customExtras = new Bundle(Objects.requireNonNull(extras));
    }
}
