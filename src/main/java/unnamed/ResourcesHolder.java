/*
 * Wraps a Resources instance and rejects null at construction with a NullPointerException, so
 * later reads never see null.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesHolder {
    public final Resources resources;

    public ResourcesHolder(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }
}
