package unnamed;

/**
 * An event of the audio player screen (seek ended, progress set, ...), handed to
 * AudioPlayerViewModel.dispatchEvent.
 */
public interface VolumeSource {
}
