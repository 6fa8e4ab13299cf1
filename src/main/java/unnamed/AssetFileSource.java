/*
 * Carries one AssetFileDescriptor as an AppHelpers3 subtype; the constructor stores it without
 * checks, so null is accepted.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

/**
 * Holds an {@link AssetFileDescriptor}.
 */
public final class AssetFileSource extends AppHelpers3 {
    public final AssetFileDescriptor assetFileDescriptor;

    public AssetFileSource(AssetFileDescriptor assetFileDescriptor) {
        this.assetFileDescriptor = assetFileDescriptor;
    }

}
