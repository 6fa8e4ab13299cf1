package unnamed;

/**
 * Text laid out in paragraphs (DataHolder kind 4, the multi-paragraph measure): whether any of its
 * paragraphs has lines whose resolved fonts must be laid out again.
 */
public interface LineSource {
    boolean hasLines();
}
