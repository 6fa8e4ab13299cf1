package unnamed;

import com.solvirel.api.models.Reading;

/**
 * Body of the users/reading_progress answer: the reading position the server now holds for the
 * document.
 */
public final class ReadingProgressResponse {
    public Reading reading_progress;
}
