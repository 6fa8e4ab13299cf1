/*
 * Two episode source kinds: podcast episode or default.
 */
package unnamed;

public enum EpisodeSourceType {
    PODCAST_EPISODE,
    DEFAULT
}
