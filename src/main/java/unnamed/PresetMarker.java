package unnamed;

/**
 * One option of the audio player's sleep timer list: off, end of chapter, a preset duration
 * (TimedPreset) or a custom duration.
 */
public interface PresetMarker {
}
