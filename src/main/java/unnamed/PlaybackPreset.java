/*
 * Names six presets: default, fast and slow, once for spatial and once for effects.
 */
package unnamed;

public enum PlaybackPreset {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects;

    private PlaybackPreset() {
    }
}
