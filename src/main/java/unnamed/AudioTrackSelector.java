/*
 * Contract that turns audio track info into a config, a rank and a support check, with one shared
 * default instance.
 */
package unnamed;

public interface AudioTrackSelector {
	AudioTrackSelectorImpl DEFAULT = new AudioTrackSelectorImpl(25);
	AudioTrackConfig resolve(AudioTrackInfo info);
	int rank(AudioTrackInfo info);
	boolean supports(AudioTrackInfo info);
}
