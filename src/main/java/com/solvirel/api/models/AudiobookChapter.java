/*
 * Stores one audiobook chapter as an ActiveAndroid row in the AudiobookChapter table, with its
 * number, part, runtime and version. It is also passed around as a Parcelable inside Audiobook.
 * Static helpers load or remove all chapter rows for an audiobook, and chapters sort by chapter
 * id.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(id = "_id", name = "AudiobookChapter")
public class AudiobookChapter extends Model implements Parcelable, Comparable<AudiobookChapter>
{
    @Column(name = "audiobook_id")
    private String audiobook_id;

    @Column(name = "chapter_number")
    private int chapter_number;

    /**
     * The chapter id is kept in the chapter_id column, separate from the row id in _id that the
     * Model base class manages.
     */
    @Column(index = true, name = "chapter_id")
    private int id;

    @Column(name = "part_number")
    private int part_number;

    /**
     * Stored as a long but read back through getRuntime, clamped to Integer.MAX_VALUE.
     */
    @Column(name = "runtime")
    private long runtime;

    @Column(name = "version")
    private int version;

    public AudiobookChapter()
    {

    }

    public String getAudiobookId()
    {
        return audiobook_id;
    }

    public void setAudiobookId(String audiobook_id)
    {
        this.audiobook_id = audiobook_id;
    }

    public int getChapterNumber()
    {
        return chapter_number;
    }

    public void setChapterNumber(int chapter_number)
    {
        this.chapter_number = chapter_number;
    }

    public int getChapterId()
    {
        return id;
    }

    public void setChapterId(int id)
    {
        this.id = id;
    }

    public int getPartNumber()
    {
        return part_number;
    }

    public void setPartNumber(int part_number)
    {
        this.part_number = part_number;
    }

    public int getRuntime()
    {
        return (int) Math.min(this.runtime, (long) Integer.MAX_VALUE);
    }

    public void setRuntime(int runtime)
    {
        this.runtime = runtime;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    /**
     * Orders by chapter id alone, ascending. Chapter and part numbers play no part, so two
     * chapters with equal ids compare as 0.
     */
    @Override
    public int compareTo (AudiobookChapter c)
    {
        if (id < c.getChapterId()) {
            return -1;
        }
        else if (id > c.getChapterId()) {
            return 1;
        }

        return 0;
    }

    /**
     * Selects every row whose audiobook_id matches, passing the id as a bound query argument.
     */
    public static List<AudiobookChapter> getAudiobookChapters(int id)
    {
        return new Select().from(AudiobookChapter.class).where("audiobook_id = ?", id).execute();
    }

    /**
     * Removes all chapter rows for that audiobook in one delete query.
     */
    public static void deleteAudiobookChapters(int id)
    {
        new Delete().from(AudiobookChapter.class).where("audiobook_id = ?", id).execute();
    }

    @Override
    public String toString()
    {
        return "Chapter #" + chapter_number + ", Part #" + part_number;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order must match the Parcel constructor; the Model row id is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.audiobook_id);
        dest.writeInt(this.chapter_number);
        dest.writeInt(this.id);
        dest.writeInt(this.part_number);
        dest.writeLong(this.runtime);
        dest.writeInt(this.version);
    }

    protected AudiobookChapter(Parcel in)
    {
        this.audiobook_id = in.readString();
        this.chapter_number = in.readInt();
        this.id = in.readInt();
        this.part_number = in.readInt();
        this.runtime = in.readLong();
        this.version = in.readInt();
    }

    public static final Parcelable.Creator<AudiobookChapter> CREATOR = new Parcelable.Creator<AudiobookChapter>()
    {
        public AudiobookChapter createFromParcel(Parcel source)
        {
            return new AudiobookChapter(source);
        }

        public AudiobookChapter[] newArray(int size)
        {
            return new AudiobookChapter[size];
        }
    };
}
