/*
 * Holds an ordered list of chapters with a playlist token and expiry, read from JSON through its
 * AutoValue Gson adapter. Lookups scan chapters() in list order and match on both part and chapter
 * number. Next and previous step one position from the first match, so they follow list order, not
 * numeric order. A failed lookup raises ChapterNotFoundException, which isLastChapter takes as its
 * answer.
 */
package io.audioengine.mobile;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Playlist of Chapters comprising an Audioengine product.
 */
@AutoValue public abstract class Playlist implements Parcelable {

    /**
     * Starts with an empty ArrayList so the chapter list need not be set; token and expirationDate
     * get no default and must be set before build().
     */
    public static Playlist.Builder builder() {
        return new $$AutoValue_Playlist.Builder()
                .chapters(new ArrayList<>());
    }

    /**
     * Null numbers throw AudioEngineException before any scan. Matching uses equals on the boxed
     * numbers, and if entries repeat, the first one wins.
     */
    public Chapter getChapter(Integer part, Integer chapter) throws AudioEngineException {
        if (part == null) {
            throw new AudioEngineException("Part number cannot be null.");
        }

        if (chapter == null) {
            throw new AudioEngineException("Chapter number cannot be null.");
        }

        for (Chapter c : chapters()) {
            if (c.part().equals(part) && c.chapter().equals(chapter)) {
                return c;
            }
        }

        throw new ChapterNotFoundException("No chapter found for Part " + part + ", Chapter " + chapter);
    }

    /**
     * Returns null rather than throwing when the list is empty.
     */
    public Chapter getFirstChapter() {
        if (chapters().size() > 0) {
            return chapters().get(0);
        } else {
            return null;
        }
    }

    public Chapter getNextChapter(Integer part, Integer chapter) throws AudioEngineException {
        Chapter[] chapterArray = chapters().toArray(new Chapter[chapters().size()]);

        if (part == null) {
            throw new AudioEngineException("Part number cannot be null.");
        }

        if (chapter == null) {
            throw new AudioEngineException("Chapter number cannot be null.");
        }

        // On the first match, steps one slot forward. With [(1,1),(1,2),(2,1)], asking for (1,2)
        // returns (2,1), while asking for (2,1) throws the "No next chapter" exception; both
        // branches leave the loop.
        for (int index = 0; index < chapterArray.length; index++) {
            if (chapterArray[index].part().equals(part) && chapterArray[index].chapter().equals(chapter)) {
                index++;
                if (index < chapterArray.length) {
                    return chapterArray[index];
                }
                throw new ChapterNotFoundException("No next chapter found for Part " + part + ", Chapter " + chapter);
            }
        }

        throw new ChapterNotFoundException("No chapter found for Part " + part + ", Chapter " + chapter);
    }

    public Chapter getPreviousChapter(Integer part, Integer chapter) throws AudioEngineException {
        Chapter[] chapterArray = chapters().toArray(new Chapter[chapters().size()]);

        if (part == null) {
            throw new AudioEngineException("Part number cannot be null.");
        }

        if (chapter == null) {
            throw new AudioEngineException("Chapter number cannot be null.");
        }

        for (int index = 0; index < chapterArray.length; index++) {
            if (chapterArray[index].part().equals(part) && chapterArray[index].chapter().equals(chapter)) {
                // For the first entry, index becomes -1 and the "No previous chapter" exception
                // follows; the upper-bound check always holds after a decrement.
                index--;
                if (index >= 0 && index < chapterArray.length) {
                    return chapterArray[index];
                }
                throw new ChapterNotFoundException("No previous chapter found for Part " + part + ", Chapter " + chapter);
            }
        }

        throw new ChapterNotFoundException("No chapter found for Part " + part + ", Chapter " + chapter);
    }

    /**
     * Returns true both when the chapter is last and when it is not in the list, since both raise
     * ChapterNotFoundException. An AudioEngineException from a null part or chapter number
     * propagates instead.
     */
    public boolean isLastChapter(Chapter chapter) throws AudioEngineException {
        try {
            getNextChapter(chapter.part(), chapter.chapter());
        } catch (ChapterNotFoundException e) {
            return true;
        }
        return false;
    }

    public static TypeAdapter<Playlist> typeAdapter(Gson gson) {
        return new $AutoValue_Playlist.GsonTypeAdapter(gson);
    }

    /**
     * Read from the JSON key "playlist" even though the accessor is named chapters().
     */
    @SerializedName(value = "playlist")
    public abstract List<Chapter> chapters();

    @SerializedName(value = "playlist_token")
    public abstract String token();

    @SerializedName(value = "expires")
    public abstract String expirationDate();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Playlist.Builder chapters(List<Chapter> chapters);
        public abstract Playlist.Builder token(String token);
        public abstract Playlist.Builder expirationDate(String expirationDate);
        public abstract Playlist build();
    }
}
