/*
 * Immutable set of twelve colour values, each packed into a long, with value-based equals and a
 * matching hashCode. equals compares every field through ColorSpec.areEqual and stops at the first
 * mismatch. hashCode folds all twelve fields in one fixed order, so token sets that are equal also
 * hash equally. The static resolveEffects is independent of the colour fields: it picks an
 * animation preset from a motion setting inside a Compose replace group.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ColorTokens {
    public final long background;
    public final long surface;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long outline;
    public final long error;
    public final long onBackground;
    public final long onSurface;
    public final long onPrimary;
    public final long onSecondary;
    public final long onError;

    public ColorTokens(long background, long surface, long primary, long secondary, long tertiary, long outline, long error, long onBackground, long onSurface, long onPrimary, long onSecondary, long onError) {
        this.background = background;
        this.surface = surface;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.outline = outline;
        this.error = error;
        this.onBackground = onBackground;
        this.onSurface = onSurface;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onError = onError;
    }

    /**
     * Off selects FastEffects; every other value, including null, selects DefaultEffects. Each
     * branch uses its own group key, so Compose keeps the two branches' remembered state apart,
     * and every startReplaceGroup must be paired with endReplaceGroup before returning.
     */
    public static AnimationTarget resolveEffects(MotionSetting motionSetting, Composer composer) {
        if (motionSetting == MotionSetting.Off) {
            composer.startReplaceGroup(1539262271);
            AnimationTarget m = Cache2.resolve(PlaybackPreset.FastEffects, composer);
            composer.endReplaceGroup();
            return m;
        }
        composer.startReplaceGroup(1539355581);
        AnimationTarget m2 = Cache2.resolve(PlaybackPreset.DefaultEffects, composer);
        composer.endReplaceGroup();
        return m2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test alone already rejects null.
        if (obj == null || !(obj instanceof ColorTokens)) {
            return false;
        }
        ColorTokens colorTokens = (ColorTokens) obj;
        long otherBackground = colorTokens.background;
        if (!ColorSpec.areEqual(this.background, otherBackground)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.surface, colorTokens.surface)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.primary, colorTokens.primary)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.secondary, colorTokens.secondary)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.tertiary, colorTokens.tertiary)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.outline, colorTokens.outline)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.error, colorTokens.error)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.onBackground, colorTokens.onBackground)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.onSurface, colorTokens.onSurface)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.onPrimary, colorTokens.onPrimary)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.onSecondary, colorTokens.onSecondary)) {
            return false;
        }
        if (!ColorSpec.areEqual(this.onError, colorTokens.onError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorSpec.STABLE;
        SyntheticConstructorMarker2 syntheticConstructorMarker2 = qah.e;
        // Starts from background's hash times 31, then each mixHash call combines the running
        // hash, the multiplier 31 and the next field in declaration order; onError's hash is added
        // last, outside the chain.
        return Long.hashCode(this.onError) + EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(EnumNames.mixHash(Long.hashCode(this.background) * 31, 31, this.surface), 31, this.primary), 31, this.secondary), 31, this.tertiary), 31, this.outline), 31, this.error), 31, this.onBackground), 31, this.onSurface), 31, this.onPrimary), 31, this.onSecondary);
    }
}
