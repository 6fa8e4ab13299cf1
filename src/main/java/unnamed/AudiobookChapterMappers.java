package unnamed;

import com.solvirel.api.models.legacy.AudiobookChapterLegacy;
import com.solvirel.dataia.room.model.AudiobookChapter;

public abstract class AudiobookChapterMappers {
    public static final AudiobookChapter toRoomModel(AudiobookChapterLegacy audiobookChapterLegacy) {
        String audiobookId = audiobookChapterLegacy.getAudiobookId();
        Long lValueOf = -1L;
        Integer numValueOf = Integer.valueOf(audiobookChapterLegacy.getChapterNumber());
        Integer numValueOf2 = Integer.valueOf(audiobookChapterLegacy.getPartNumber());
        Integer numValueOf3 = Integer.valueOf(audiobookChapterLegacy.getRuntime());
        String title = audiobookChapterLegacy.getTitle();
        return new AudiobookChapter(lValueOf, audiobookId, numValueOf, numValueOf2, numValueOf3, title);
    }

    public static final AudiobookChapterLegacy toAudiobookChapterLegacy(AudiobookChapter audiobookChapter) {
        String audiobookId = audiobookChapter.getAudiobookId();
        String strH = audiobookId == null ? "" : audiobookId;
        Integer chapterNumber = audiobookChapter.getChapterNumber();
        int iIntValue = chapterNumber != null ? chapterNumber.intValue() : 0;
        Integer partNumber = audiobookChapter.getPartNumber();
        int iIntValue2 = partNumber != null ? partNumber.intValue() : 0;
        Integer runtime = audiobookChapter.getRuntime();
        // the id is left to its default value (-1)
        return new AudiobookChapterLegacy(-1L, strH, iIntValue, iIntValue2, runtime != null ? runtime.intValue() : 0, audiobookChapter.getTitle());
    }
}
