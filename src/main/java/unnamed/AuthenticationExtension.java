package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the parcelables written in the safe-parcelable layout (see {@link ParcelWriter2}). The
 * int constructor is the form the subclasses call; its value is not kept.
 */
public abstract class AuthenticationExtension extends AbstractSafeParcelable {
    public AuthenticationExtension(int unused) {
    }
}
