/*
 * Holds a deserialized playlist (expiry date, token and an ordered chapter list) and finds
 * chapters by part and chapter number. Next and previous mean the neighbouring entries in list
 * order around the first match, not the next chapter number. Each lookup throws
 * ChapterNotFoundException when nothing matches, and isLastChapter is built on getNextChapter.
 */
package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

import io.audioengine.exceptions.AudioEngineException;
import io.audioengine.exceptions.ChapterNotFoundException;
import io.audioengine.exceptions.NextChapterNotFoundException;
import io.audioengine.exceptions.PreviousChapterNotFoundException;

import java.util.ArrayList;
import java.util.Date;

public class Playlist {


	@SerializedName("expires")
	public Date expirationDate;

	@SerializedName("playlist_token")
	public String token;
	
	@SerializedName("playlist")
	public ArrayList<Chapter> chapters = new ArrayList<Chapter>();
	
	/**
	 * Gets the Chapter specified by part and chapter number from this playlist.
	 * @param partNumber
	 * @param chapterNumber
	 * @return The chapter requested
	 * @throws ChapterNotFoundException 
	 */
	public Chapter getChapter(Integer partNumber, Integer chapterNumber) throws ChapterNotFoundException {
        if (partNumber == null) {
            throw new IllegalArgumentException("Part number cannot be null.");
        }
        if (chapterNumber == null) {
            throw new IllegalArgumentException("Chapter number cannot be null.");
        }
        for (Chapter chapter : chapters) {
			// Every chapter in the list needs non-null part and chapter numbers, because equals is
			// called on them; Integer.equals compares values, so boxed numbers match regardless of
			// identity.
			if(chapter.partNumber.equals(partNumber) && chapter.chapterNumber.equals(chapterNumber)) {
				return chapter;
			}
		} 
    	throw new ChapterNotFoundException("No chapter found for Part " + partNumber + ", Chapter " + chapterNumber);
    }

    public Chapter getNextChapter(Integer partNumber, Integer chapterNumber) throws NextChapterNotFoundException, ChapterNotFoundException {
        // Copies the list into an array so the match's neighbour can be reached by index. With
        // entries (1,1), (1,2), (2,1), asking for (1,2) returns (2,1), crossing into the next
        // part.
        Chapter[] chapters = this.chapters.toArray(new Chapter[this.chapters.size()]);
        if (partNumber == null) {
            throw new IllegalArgumentException("Part number cannot be null.");
        }
        if (chapterNumber == null) {
            throw new IllegalArgumentException("Chapter number cannot be null.");
        }
		for (int i = 0; i < chapters.length; i++) {
			if(chapters[i].partNumber.equals(partNumber) && chapters[i].chapterNumber.equals(chapterNumber)) {
				if (i + 1 < chapters.length) {
					return chapters[i + 1];
				} else {
					throw new NextChapterNotFoundException("No next chapter found for Part " + partNumber + ", Chapter " + chapterNumber);
				}
			}
		}
		
    	throw new ChapterNotFoundException("No chapter found for Part " + partNumber + ", Chapter " + chapterNumber);
    }

    public Chapter getPreviousChapter(Integer partNumber, Integer chapterNumber) throws AudioEngineException {
        Chapter[] chapters = this.chapters.toArray(new Chapter[this.chapters.size()]);
        if (partNumber == null) {
            // Unlike getChapter and getNextChapter, null arguments here raise AudioEngineException
            // rather than IllegalArgumentException.
            throw new AudioEngineException("Part number cannot be null.");
        }
        if (chapterNumber == null) {
            throw new AudioEngineException("Chapter number cannot be null.");
        }

		for (int i = 0; i < chapters.length; i++){
			if(chapters[i].partNumber.equals(partNumber) && chapters[i].chapterNumber.equals(chapterNumber)) {
				// Only a match at index 0 reaches the else branch, since i - 1 is always below
				// chapters.length for a valid i.
				if (i - 1 >= 0 && (i - 1) < chapters.length) {
					return chapters[i - 1];
				} else {
					throw new PreviousChapterNotFoundException("No previous chapter found for Part " + partNumber + ", Chapter " + chapterNumber);
				}
			}
		}
		
    	throw new ChapterNotFoundException("No chapter found for Part " + partNumber + ", Chapter " + chapterNumber);
    }

    public Chapter getFirstChapter(){
        // Throws IndexOutOfBoundsException when the playlist has no chapters.
        return chapters.get(0);
    }

    public boolean isLastChapter(Chapter chapter) throws ChapterNotFoundException {
        boolean isLastChapter = false;
        try {
            // The returned chapter is ignored; only whether NextChapterNotFoundException is thrown
            // matters. A chapter missing from the list lets ChapterNotFoundException escape
            // instead of returning false.
            getNextChapter(chapter.partNumber , chapter.chapterNumber);
        } catch (NextChapterNotFoundException e) {
            isLastChapter = true;
        }
        return isLastChapter;
    }

}
