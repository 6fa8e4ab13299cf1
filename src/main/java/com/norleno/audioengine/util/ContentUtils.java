/*
 * Converts between the audio engine's content provider rows and the Content and Chapter models.
 * Readers query CONTENT_URI for titles or CHAPTER_URI for chapters, turn each row into a model
 * with cursorToContent or cursorToChapter, and wrap SQLiteException in AudioEngineException;
 * single-row and chapter-list lookups also throw it when nothing matches. Writers build
 * ContentValues with the getValues overloads, which skip null fields, and pass them to
 * updateChapter, updateContent or the resolver. concatAttributeList joins the author and narrator
 * lists that cursorToContent later splits apart, and getTimeString formats millisecond durations.
 */
package com.norleno.audioengine.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.norleno.audioengine.AudioEngine;
import com.norleno.audioengine.AudioEngineProvider;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.model.PlaybackState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentUtils {

	private static final String TAG = "ContentUtils";

    /**
     * getContent
     * @param contentId
     * @param includeChapters
     * @return
     */
    public Content getContent(String contentId,boolean includeChapters) throws AudioEngineException {

    	Cursor cur;
        String[] selectionArgs = { contentId };

        if( contentId == null)
        {
        	FindawayLog.e(TAG,"Trying to get content for null content id.");
        	throw new AudioEngineException("Content not found. Missing id.");
        }
        try {
            cur = AudioEngine.getContentResolver().query(AudioEngineProvider.CONTENT_URI, null, "contentId = ?", selectionArgs, null);
        } catch(SQLiteException e) {
            throw new AudioEngineException(e.getMessage());
        }
        // Only the first matching row is used; the cursor is closed in finally because
        // cursorToContent can throw, e.g. when chapters are requested and none exist.
        if(cur.moveToFirst()) {
        	Content content;
        	try {
        		content  = cursorToContent(cur,includeChapters);
        	} finally {
        		cur.close();
        	}
	        return content;
        }

		if (cur != null) {
			cur.close();
		}

        // No row matched the id, so an unknown id fails instead of returning null.
        throw new AudioEngineException("Content not found.");
    }


    /**
     * getChapter
     * @param contentId
     * @param partNumber
     * @param chapterNumber
     * @return
     */
    public Chapter getChapter(String contentId, Integer partNumber, Integer chapterNumber) throws AudioEngineException {

    	Cursor cur;
        String[] selectionArgs;
		String selection = null;

        // With a part number the lookup is exact; without one it matches on chapter number alone
        // and returns the first row, which may belong to any part. chapterNumber must not be null
        // because it is unboxed for the argument.
        if (partNumber != null) {
            selectionArgs = new String[]{ contentId, Integer.toString(partNumber), Integer.toString(chapterNumber) };
            selection = "contentId = ? AND partNumber = ? AND chapterNumber = ?";
        } else {
            selectionArgs = new String[]{ contentId, Integer.toString(chapterNumber) };
            selection = "contentId = ? AND chapterNumber = ?";
        }

        try {
            cur = AudioEngine.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, null, selection, selectionArgs, null);

            if (cur.moveToFirst()) {
                Chapter chapter = cursorToChapter(cur);
                cur.close();
                return chapter;
            } else {
                if (cur != null) {
                    cur.close();
                }

                throw new AudioEngineException("Content not found.");
            }
        } catch(android.database.sqlite.SQLiteException x) {
            throw new AudioEngineException(x.getMessage());
        }
    }

    /**
     * getChapter
     * @param fileName
     * @return
     */
    public Chapter getChapter(String fileName) throws AudioEngineException {

    	Cursor cur;
        // The leading '%' makes the LIKE match any localFile ending in fileName, e.g. 'ch1.mp3'
        // matches '/books/42/ch1.mp3'; any '%' or '_' inside fileName also acts as a wildcard.
        String[] selectionArgs = { "%" + fileName };
        try {
            cur = AudioEngine.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, null, "localFile like ?", selectionArgs, null);
            FindawayLog.d(TAG,"Got " + cur.getCount() + " results.");
            // Only the first match is used when several files end the same way.
            if (cur.moveToFirst()) {
                Chapter chapter = cursorToChapter(cur);
                cur.close();
                FindawayLog.d(TAG,"Returning chapter with length " + chapter.fileSize);
                return chapter;
            } else {
                if (cur != null){
                    cur.close();
                }
                throw new AudioEngineException("Content not found.");
            }
        } catch(android.database.sqlite.SQLiteException x) {
            throw new AudioEngineException(x.getMessage());
        }

    }

    /**
     * getChapters
     * @param contentId
     * @return
     */
    public List<Chapter> getChapters(String contentId) throws AudioEngineException {

    	List<Chapter> chapters = new ArrayList<Chapter>();
    	Cursor cur = null;
        String[] selectionArgs = { contentId };

        try {
            // Sorted by part and then chapter, both ascending since SQL sorts ascending by
            // default, e.g. (1,1), (1,2), (2,1).
            cur = AudioEngine.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, null, "contentId = ?", selectionArgs, "partNumber, chapterNumber ASC");

            if(cur.moveToFirst()) {
            	while(!cur.isAfterLast()) {
            		chapters.add( cursorToChapter(cur) );
        			cur.moveToNext();
                }

                if (cur != null){
                    cur.close();
                }

                return chapters;
            } else {
                if (cur != null){
                    cur.close();
                }

                // An id with no chapter rows throws instead of returning an empty list, which also
                // makes cursorToContent throw when chapters are requested.
                throw new AudioEngineException("Content not found.");
            }
        } catch(SQLiteException e) {
            if (cur != null) {
                cur.close();
            }

            throw new AudioEngineException(e.getMessage());
        }
    }


    /**
     * getDownloadingAndDownloadedContent
     * @param includeChapters
     * @return
     */
    public List<Content> getDownloadingAndDownloadedContent(boolean includeChapters) throws AudioEngineException {

    	List<Content> contents = new ArrayList<Content>();
    	Cursor cur = null;
        // A title is selected when its status is any of these three enum names, the form
        // cursorToContent reads back with valueOf.
        String[] selectionArgs = { DownloadStatus.DOWNLOADING.name(), DownloadStatus.DOWNLOADED.name(), DownloadStatus.DOWNLOAD_REQUESTED.name() };

        try {
            cur = AudioEngine.getContentResolver().query(AudioEngineProvider.CONTENT_URI, null, "downloadStatus = ? OR downloadStatus = ? OR downloadStatus = ?", selectionArgs, null);

            // Unlike the single lookups, no match gives an empty list; the finally block closes
            // the cursor on every path, including when cursorToContent throws.
            if( cur != null && cur.moveToFirst() ) {
            	while(!cur.isAfterLast() ) {
            		
            		contents.add( cursorToContent(cur,includeChapters) );
        			cur.moveToNext();
                }
            }
        } catch(SQLiteException e) {
            throw new AudioEngineException(e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return contents;
    }

    /**
     * updateChapter
     * @param chapter
     * @param values
     */
    public void updateChapter(Chapter chapter,ContentValues values ) throws AudioEngineException {

    	Cursor cur = null;
    	// partNumber and chapterNumber must be non-null since they are turned into strings; the
    	// three keys identify a chapter row.
    	String[] args = { chapter.contentId,chapter.partNumber.toString(),chapter.chapterNumber.toString() };
    	String[] projection = { "contentId","partNumber","chapterNumber","downloadStatus" };
    	
    	try {
    		cur = AudioEngine.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, projection, "contentId = ? AND partNumber = ? AND chapterNumber = ? ", args, null);

    		// The row count chooses the action: exactly one row is updated, more than one leaves
    		// the table unchanged, and none inserts a new row.
    		if( cur.getCount() > 0 ) {
    			//there is only one of this chapter do normal update.
    			if( cur.getCount() == 1 ) {
    				cur.close();
    				AudioEngine.getContentResolver().update(AudioEngineProvider.CHAPTER_URI, values, "contentId = ? AND partNumber = ? AND chapterNumber = ? ", args);
    			} else { //more than one row for this chapter: nothing is updated
    				cur.close();
    				
    			}
    			
    		} else {
    			cur.close();
    			// The key columns are added to the caller's values object before insert so the new
    			// row can be found by the same three keys later.
    			values.put("contentId", chapter.contentId);
    			values.put("partNumber", chapter.partNumber);
    			values.put("chapterNumber", chapter.chapterNumber);
    			AudioEngine.getContentResolver().insert(AudioEngineProvider.CHAPTER_URI,values);
    			
    		}
    		
    		
        } catch(SQLiteException e) {
            if (cur != null) {
                cur.close();
            }

            throw new AudioEngineException(e.getMessage());
        }
    }
    
    /**
     * Updates every content row with this id and inserts nothing when none exists; SQLiteException
     * is not wrapped here.
     */
    public void updateContent(String contentId,ContentValues values) {
    	String[] selectionArgs = new String[]{contentId};

    	AudioEngine.getContentResolver().update(AudioEngineProvider.CONTENT_URI, values, "contentId = ?", selectionArgs);
    }


    /**
     * cursorToChapter
     * @param cur
     * @return
     */
    public Chapter cursorToChapter(Cursor cur) {
        
    	Chapter chapter = new Chapter();
    	chapter.contentId = cur.getString(cur.getColumnIndex("contentId"));
        chapter.partNumber = cur.getInt(cur.getColumnIndex("partNumber"));
        chapter.chapterNumber = cur.getInt(cur.getColumnIndex("chapterNumber"));
		chapter.localFile = cur.getString(cur.getColumnIndex("localFile"));
        chapter.duration = cur.getString(cur.getColumnIndex("duration"));
        chapter.key = cur.getString(cur.getColumnIndex("key"));
        chapter.fileSize = cur.getInt(cur.getColumnIndex("size"));
        // path is read only when the cursor has that column, because getColumnIndex returns -1 for
        // a column missing from the result; the other columns are expected to exist.
        if (cur.getColumnIndex("path") != -1) {
            chapter.path = cur.getString(cur.getColumnIndex("path"));
        }
        
        if( cur.getString(cur.getColumnIndex("downloadStatus")) != null ) {
        	// The stored text must be a DownloadStatus constant name, since valueOf throws
        	// IllegalArgumentException for any other value; a null column leaves the field unset.
        	chapter.downloadStatus = DownloadStatus.valueOf(cur.getString(cur.getColumnIndex("downloadStatus")));
        }
        
        return chapter;
    }

    /**
     * cursorToContent
     * @param cur
     * @param includeChapters
     * @return
     */
    public Content cursorToContent(Cursor cur,boolean includeChapters) throws AudioEngineException {
       
    	Content content = new Content();
    	// _id and contentId both come from the contentId column, and _id is the key later used to
    	// load the chapters.
    	content._id = cur.getString(cur.getColumnIndex("contentId"));
    	content.contentId = cur.getString(cur.getColumnIndex("contentId"));
    	content.title = cur.getString(cur.getColumnIndex("title"));
        
    	
    	if( cur.getString(cur.getColumnIndex("author")) != null) {
	    	// Splits on commas and the spaces around them, reversing concatAttributeList, e.g. 'A
	    	// , B,C' gives [A, B, C].
	    	content.author = Arrays.asList(cur.getString(cur.getColumnIndex("author")).split("\\s*,\\s*"));
    	}
        
    	if( cur.getString(cur.getColumnIndex("narrator")) != null) {
    		content.narrator = Arrays.asList(cur.getString(cur.getColumnIndex("narrator")).split("\\s*,\\s*"));
    	}
    	
    	content.description = cur.getString(cur.getColumnIndex("description"));
    	
    	content.subTitle = cur.getString(cur.getColumnIndex("subtitle"));
    	content.libraryIsbn = cur.getString(cur.getColumnIndex("libraryIsbn"));
    	content.retailIsbn = cur.getString(cur.getColumnIndex("retailIsbn"));
    	content.abridgment = cur.getString(cur.getColumnIndex("abridgment"));
    	content.genre = cur.getString(cur.getColumnIndex("genre"));
    	content.publisher = cur.getString(cur.getColumnIndex("publisher"));
    	content.size = cur.getLong(cur.getColumnIndex("size"));
    	content.runtime = cur.getString(cur.getColumnIndex("runtime"));
    	content.coverUrl = cur.getString(cur.getColumnIndex("coverUrl"));
    	content.sampleUrl = cur.getString(cur.getColumnIndex("sampleUrl"));
    	
        if(cur.getString(cur.getColumnIndex("downloadStatus")) != null ) {
        	content.downloadStatus = DownloadStatus.valueOf(cur.getString(cur.getColumnIndex("downloadStatus")));
        }

        if( cur.getString(cur.getColumnIndex("playbackState")) != null) {
            content.playbackState = PlaybackState.valueOf(cur.getString(cur.getColumnIndex("playbackState")));
        }

        // Chapters are loaded with a separate query per content, and getChapters throws when the
        // content has no chapter rows.
        if( includeChapters ) {
        	content.chapters = getChapters(content._id);
        }
        return content;
    }

    /**
     * getValues
     * @param content
     * @return
     */
    public static ContentValues getValues(Content content) {
		// Only non-null fields are put, so an update with these values leaves other columns as
		// they are; download status, playback state, ISBNs and abridgment are never written here.
		ContentValues values = new ContentValues();
		
		if( content.contentId != null ) {
			values.put("contentId", content.contentId);
		}
		
		if (content.title != null) {
			values.put("title", content.title);
		}
		
		if (content.subTitle != null) {
			values.put("subtitle", content.subTitle);
		}
		
        if( content.author != null) {
        	values.put("author",concatAttributeList(content.author));
		}

        if (content.narrator != null) {
	    	values.put("narrator",concatAttributeList(content.narrator));
	    }

        if( content.publisher != null ) {
        	values.put("publisher", content.publisher);
		}
        
        if( content.genre != null ) {
        	values.put("genre", content.genre);
		}
        
        if( content.gradeLevel != null ) {
        	values.put("gradeLevel", content.gradeLevel);
        }
        	
        if( content.description != null ) {
			values.put("description", content.description);
		}
        
        if( content.runtime != null ) {
			values.put("runtime", content.runtime);
		}
        
        if( content.size != null ) {
			values.put("size",content.size);
		}
        
		if( content.coverUrl != null ) {
			values.put("coverUrl",content.coverUrl);
		}
		
		if( content.sampleUrl != null ) {
			values.put("sampleUrl",content.sampleUrl);
		}
		return values;
	}

    /**
     * getValues
     * @param contentId
     * @param chapters
     * @return
     */
    public static ContentValues[] getValues(String contentId, List<Chapter> chapters) {
		// One ContentValues per chapter in list order, each keyed by the contentId argument rather
		// than the chapter's own field; an empty list gives an empty array.
		ContentValues[] values = new ContentValues[chapters.size() ];
        int i = 0;
        for(Chapter c : chapters) {
        	values[i] = getValues(contentId,c);
        	i++;
		}
    	return values;
	}

    /**
     * getValues
     * @param contentId
     * @param chapter
     * @return
     */
    public static ContentValues getValues(String contentId, Chapter chapter ) {
    	
    	ContentValues values = new ContentValues();
    	// contentId is always set; the other columns only when non-null, and localFile, size and
    	// download status are not included.
    	values.put("contentId",contentId);
    	
    	if( chapter.partNumber != null ) {
            values.put("partNumber", chapter.partNumber );
        }
    	
        if( chapter.chapterNumber != null ) {
            values.put("chapterNumber",chapter.chapterNumber );
        }
        
        if( chapter.path != null ) {
            values.put("path",chapter.path);
        }
        
        if( chapter.key != null ) {
            values.put("key",chapter.key);
        }
        
        if( chapter.duration != null ) {
            values.put("duration",chapter.duration );
        }
    	return values;
	}	
    
    
    /**
     * concatAttributeList
     * @param list
     * @return
     */
    public static String concatAttributeList(List<String> list) {
        
    	StringBuffer buffer = new StringBuffer();
        
		for( String s : list ) {
            // Each item is prefixed with ', ' and the first two chars are dropped at the end, e.g.
            // [A, B] builds ', A, B' and returns 'A, B'; an empty list returns ''.
            buffer.append(", " + s);
        }
        
        return (buffer.length() > 0) ? buffer.substring(2) : buffer.toString();		
	}

    
    /**
     * getTimeString
     * @param time
     * @return
     */
    public static String getTimeString(long time) {
    	
    	StringBuffer buffer = new StringBuffer();
    	
        // time is in milliseconds: 3,725,000 gives 1 hour, 2 minutes and 5 seconds.
        int hours = (int)(time / (1000 * 60 * 60));
        int minutes = (int)((time % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int)(((time % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        
        // The hour field is left out when zero, e.g. 65,000 ms gives '01:05' while 3,725,000 ms
        // gives '01:02:05'.
        if (hours != 0) {
	        buffer.append(String.format("%02d", hours)).append(":");
        }
        
        buffer.append(String.format("%02d", minutes)).append(":")
	          .append(String.format("%02d", seconds));
        return buffer.toString();
    }
}
