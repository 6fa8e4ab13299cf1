/*
 * Converts audiobook chapter records between the legacy API model and the Room model, in both
 * directions and with no shared state. Going to Room boxes the legacy numbers, and coming back
 * unboxes them with defaults for nulls.
 */
package unnamed;

import com.solvirel.api.models.legacy.AudiobookChapterLegacy;
import com.solvirel.dataia.room.model.AudiobookChapter;

public abstract class AudiobookChapterMappers {
    /**
     * The Room id is always set to -1 rather than copied from the legacy record. Chapter number,
     * part number and runtime are boxed straight from the legacy ints.
     */
    public static final AudiobookChapter toRoomModel(AudiobookChapterLegacy audiobookChapterLegacy) {
        String audiobookId = audiobookChapterLegacy.getAudiobookId();
        Long id = -1L;
        Integer chapterNumber = Integer.valueOf(audiobookChapterLegacy.getChapterNumber());
        Integer partNumber = Integer.valueOf(audiobookChapterLegacy.getPartNumber());
        Integer runtime = Integer.valueOf(audiobookChapterLegacy.getRuntime());
        String title = audiobookChapterLegacy.getTitle();
        return new AudiobookChapter(id, audiobookId, chapterNumber, partNumber, runtime, title);
    }

    public static final AudiobookChapterLegacy toAudiobookChapterLegacy(AudiobookChapter audiobookChapter) {
        String audiobookId = audiobookChapter.getAudiobookId();
        // Null fields are replaced rather than passed on: a null audiobook id becomes an empty
        // string, and a null chapter, part or runtime becomes 0. A Room chapter whose three
        // numbers are all null therefore maps to chapter 0, part 0, runtime 0.
        String nonNullAudiobookId = audiobookId == null ? "" : audiobookId;
        Integer chapterNumber = audiobookChapter.getChapterNumber();
        int chapter = chapterNumber != null ? chapterNumber.intValue() : 0;
        Integer partNumber = audiobookChapter.getPartNumber();
        int part = partNumber != null ? partNumber.intValue() : 0;
        Integer runtime = audiobookChapter.getRuntime();
        // the id is left to its default value (-1)
        return new AudiobookChapterLegacy(-1L, nonNullAudiobookId, chapter, part, runtime != null ? runtime.intValue() : 0, audiobookChapter.getTitle());
    }
}
