/*
 * Describes an audiobook as an array of chapters with runtimes and maps positions on the book's
 * single timeline to a chapter and an offset inside it, by summing chapter runtimes in array
 * order. Annotations get their part, chapter and position this way, and a preview threshold limits
 * how many leading chapters a preview covers. Whether part numbers matter is worked out once and
 * cached. The whole object, chapters included, travels as a Parcelable.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Logger;

public class Audiobook implements Parcelable
{
    private boolean abridged;
    private boolean chapterized;
    private int chapters_count;
    private String external_id;
    private int id;
    private AudiobookChapter[] chapters;
    private int preview_threshold;
    private String sample_url;
    /**
     * Kept as a long; getRuntime clamps it to Integer.MAX_VALUE.
     */
    private long runtime;
    private int shouldShowPartValues = -1; // -1 - means not set, 1 - true, 0 - false

    public Audiobook()
    {

    }

    public boolean isAbridged()
    {
        return abridged;
    }

    public void setAbridged(boolean abridged)
    {
        this.abridged = abridged;
    }

    public boolean isChapterized()
    {
        return chapterized;
    }

    public void setChapterized(boolean chapterized)
    {
        this.chapterized = chapterized;
    }

    public int getChaptersCount()
    {
        return chapters_count;
    }

    public void setChaptersCount(int chapters_count)
    {
        this.chapters_count = chapters_count;
    }

    public String getExternalId()
    {
        return external_id;
    }

    public void setExternalId(String external_id)
    {
        this.external_id = external_id;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getRuntime()
    {
        return (int) Math.min(this.runtime, (long) Integer.MAX_VALUE);
    }

    public void setRuntime(int runtime)
    {
        this.runtime = runtime;
    }

    public AudiobookChapter[] getChapters()
    {
        return chapters;
    }

    public void setChapters(AudiobookChapter[] chapters)
    {
        this.chapters = chapters;
    }

    public String getSampleUrl()
    {
        return sample_url;
    }

    public boolean hasSampleUrl()
    {
        return sample_url != null && sample_url.length() > 0;
    }

    /**
     * Walks the chapters summing runtimes and picks the first chapter whose end reaches the
     * annotation's start offset, storing the offset within it as the position. With runtimes 1000
     * and 2000, offset 1500 gives chapter two at position 500, offset 1000 stays in chapter one at
     * position 1000, and offset 5000 passes the end and gets the last chapter at position 2000. An
     * empty array leaves the annotation unchanged.
     */
    public void populateChapterInfoForAnnotation(Annotation annotation)
    {
        if (chapters == null)
        {
            Logger.e("populateChapterInfoForAnnotation(): chapters is null, audiobook ID = " + id + "");
            return;
        }
        int currentTime = 0;
        int chapterNum = 0;
        for (AudiobookChapter chapter : chapters)
        {
            chapterNum++;
            if (currentTime + chapter.getRuntime() >= annotation.start_offset)
            {
                // found the right chapter, part & position
                annotation.setPart(chapter.getPartNumber());
                annotation.setChapter(chapter.getChapterNumber());
                annotation.setPosition(annotation.start_offset - currentTime);
                break;
            }
            else if (chapters.length == chapterNum) // last iteration
            {
                // offset is beyond the duration of the book, use the end of the last chapter
                annotation.setPart(chapter.getPartNumber());
                annotation.setChapter(chapter.getChapterNumber());
                annotation.setPosition(chapter.getRuntime());
            }
            currentTime += chapter.getRuntime();
        }
    }

    /**
     * Returns the first chapter whose end lies strictly past the position, together with that
     * chapter's start time on the timeline. With runtimes 1000 and 2000, position 1000 gives
     * chapter two starting at 1000. Position 3500 falls past the end and also gives chapter two
     * starting at 1000. Needs a non-null array with at least one chapter.
     */
    public ChapterPosition getChapterForGlobalPosition(int position)
    {
        int time = 0;
        for (AudiobookChapter chapter : chapters)
        {
            if (time + chapter.getRuntime() > position)
            {
                return new ChapterPosition(time, chapter);
            }
            time += chapter.getRuntime();
        }
        Logger.e("Requested chapter for a global position beyond the end of the book! globalPosition: " + position + ", cumulativeTime: " + time);
        AudiobookChapter lastChapter = chapters[chapters.length - 1];
        return new ChapterPosition(time - lastChapter.getRuntime(), lastChapter);
    }

    /**
     * Scans the chapters only on the first call and caches whether any part number is above 0. The
     * cached value is also carried through the Parcel.
     */
    public boolean shouldShowPartValues()
    {
        if (-1 == shouldShowPartValues)
        {
            for (AudiobookChapter chapter : chapters)
            {
                if (chapter.getPartNumber() > 0)
                {
                    shouldShowPartValues = 1;
                    return true;
                }
            }
            shouldShowPartValues = 0;
            return false;
        }
        return 1 == shouldShowPartValues;
    }

    /**
     * Pairs a chapter with the sum of the runtimes of the chapters before it.
     */
    public static final class ChapterPosition
    {
        public final int startTime;
        public final AudiobookChapter chapter;

        public ChapterPosition(int startTime, AudiobookChapter chapter)
        {
            super();
            this.startTime = startTime;
            this.chapter = chapter;
        }
    }

    public int getPreviewThresholdMs()
    {
        return preview_threshold;
    }

    public void setPreviewThresholdMs(int preview_threshold)
    {
        this.preview_threshold = preview_threshold;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor; booleans are written as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte(abridged ? (byte) 1 : (byte) 0);
        dest.writeByte(chapterized ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chapters_count);
        dest.writeString(this.external_id);
        dest.writeInt(this.id);
        dest.writeLong(this.runtime);
        dest.writeString(this.sample_url);
        dest.writeTypedArray(this.chapters, flags);
        dest.writeInt(this.shouldShowPartValues);
        dest.writeInt(this.preview_threshold);
    }

    protected Audiobook(Parcel in)
    {
        this.abridged = in.readByte() != 0;
        this.chapterized = in.readByte() != 0;
        this.chapters_count = in.readInt();
        this.external_id = in.readString();
        this.id = in.readInt();
        this.runtime = in.readLong();
        this.sample_url = in.readString();
        this.chapters = in.createTypedArray(AudiobookChapter.CREATOR);
        this.shouldShowPartValues = in.readInt();
        this.preview_threshold = in.readInt();
    }

    public static final Parcelable.Creator<Audiobook> CREATOR = new Parcelable.Creator<Audiobook>()
    {
        public Audiobook createFromParcel(Parcel source)
        {
            return new Audiobook(source);
        }

        public Audiobook[] newArray(int size)
        {
            return new Audiobook[size];
        }
    };

    /**
     * Counts the leading chapters whose running runtime total stays within the preview threshold.
     * With runtimes 1000, 2000 and 3000 and a threshold of 3500, the totals 1000 and 3000 fit and
     * 6000 does not, giving 2. The loop bound is chapters_count, which must not exceed the length
     * of the chapters array.
     */
    public int calculateLastAvailableChapterForPreview()
    {
        int lastChapterNumber = 0;
        int currentRuntime = 0;
        int chapterIndex = 0;
        while (chapterIndex < getChaptersCount() && currentRuntime + getChapters()[chapterIndex].getRuntime() <= getPreviewThresholdMs())
        {
            currentRuntime += getChapters()[chapterIndex].getRuntime();
            lastChapterNumber++;
            chapterIndex++;
        }
        return lastChapterNumber;
    }

    /**
     * Replaces the first chapter with the same chapter and part numbers; with no match the array
     * is left unchanged.
     */
    public void updateChapter(AudiobookChapter chapter)
    {
        for (int chapterIndex = 0; chapterIndex < chapters.length; ++chapterIndex)
        {
            if (chapter.getChapterNumber() == chapters[chapterIndex].getChapterNumber()
                    && chapter.getPartNumber() == chapters[chapterIndex].getPartNumber())
            {
                chapters[chapterIndex] = chapter;
                break;
            }
        }
    }
}
