package io.audioengine.mobile.persistence.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import h.a.a_2;

import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;

import java.io.File;
import java.io.IOException;

/**
 * Use this helper class to figure out where to store downloaded files.
 *
 */
public class StorageUtils {

  /**
   * The directory to store databases.
   */
  public static final String DB_DIR = "db";

  /**
   * The directory to store audio data.
   */
  public static final String AUDIO_DIR = "audio";

  /**
   * The directory to store thumbnail images.
   */
  public static final String THUMBS_DIR = "thumbnails";

  /**
   * The size to check for "Low Space" in bytes.
   */
  public static final long LOW_STORAGE_THRESHOLD = 1024 * 1024 * 10L;

  private final Context context;

  /**
   * Constructor.
   *
   * @param context The application context.
   */
  public StorageUtils(Context context) {
    this.context = context;
  }

  /**
   * Get the directory to store db files.
   *
   * @return the directory as a {@code String}.
   */
  public String getDBDir() {
    // External storage is used when mounted. Otherwise the app's internal files directory is used,
    // so the path can differ between calls if the media state changes.
    if (sdCardMounted(context.getExternalFilesDir(null))) {
      return context.getExternalFilesDir(null) + File.separator + DB_DIR;
    }
    return context.getFilesDir().getAbsolutePath() + File.separator + DB_DIR;
  }

  /**
   * Check if the SD Card is available.
   *
   * @param externalFilesDir the external files directory to check.
   * @return true if the storage is mounted.
   */
  public boolean sdCardMounted(File externalFilesDir) {
    // From Lollipop the state of the given directory is checked, and a null directory counts as
    // not mounted. Older versions check the primary external storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (externalFilesDir != null) {
        return Environment.getExternalStorageState(externalFilesDir).equals(Environment.MEDIA_MOUNTED);
      }
    } else {
      return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    return false;
  }

  /**
   * Get the directory to store thumbnails.
   *
   * @return the directory as a {@code String}.
   */
  public String getCoverArtDir() {
    // Thumbnails sit inside the audio directory, so deleteAllContent also removes them.
    return getAudioDir() + File.separator + THUMBS_DIR;
  }

  /**
   * Get the directory to store audio files.
   *
   * @return the directory as a {@code String}.
   */
  public String getAudioDir() {
    if (sdCardMounted(context.getExternalFilesDir(null))) {
      return context.getExternalFilesDir(null) + File.separator + AUDIO_DIR;
    }
    return context.getFilesDir().getAbsolutePath() + File.separator + AUDIO_DIR;
  }

  /**
   * Get the directory for an id.
   *
   * @param id the id of the content.
   * @return a {@code File} with the dir data.
   */
  public File getAudioDir(String id) {
    return new File(getAudioDir() + File.separator + id);
  }

  /**
   * Get the file for a chapter of a content, creating its directory if needed.
   *
   * @param content the content the chapter belongs to.
   * @param chapter the chapter.
   * @return a {@code File} for the chapter audio.
   */
  public File getChapterFile(final Content content, final Chapter chapter) {
    // For example, id "abc", part 1 and chapter 3 give audio/abc/abc-1-3.mp3. This call also
    // creates the parent directory as a side effect.
    File newFile = new File(getAudioDir(content.id()) + File.separator + content.id() +
        "-" + chapter.part() + "-" + chapter.chapter() + ".mp3");
    if (!newFile.getParentFile().exists()) {
      newFile.getParentFile().mkdirs();
    }
    return newFile;
  }

  /**
   * Determine if chapter exists on any storage device
   * @param content Content object
   * @param chapter Chapter object
   * @return boolean value indicating existence
   */
  public boolean chapterExists(final Content content, final Chapter chapter) throws IOException {
    a_2.a("Checking for existence of %s", getChapterFile(content, chapter).getAbsolutePath());

    // Each getChapterFile call creates the content directory if it is missing, so even an
    // existence check leaves that directory behind.
    return getChapterFile(content, chapter).exists();
  }

  /**
   * Remove the chapter resources.
   *
   * @param chapter that just ended
   */
  public void delete(Content content, Chapter chapter) {
    delete(getChapterFile(content, chapter));
  }

  /**
   * Remove the chapter for the passed in content.
   *
   * @param content the content to remove chapters for.
   */
  public void delete(Content content) {
    delete(getAudioDir(content.id()));
  }

  /**
   * Remove the file, or the directory and everything in it.
   *
   * @param file      the directory or file to delete.
   */
  public void delete(File file) {
    if (file.exists()) {
      if (file.isDirectory()) {
        // Children are removed depth first, because a directory is only deleted once it is empty.
        for (File child : file.listFiles()) {
          if (child != null) {
            delete(child);
          }
        }
        file.delete();
      }
      // Once a directory has been removed this test is false, so the same entry is never deleted
      // twice.
      if (file.isFile()) {
        file.delete();
      }
    }
  }

  /**
   * Remove all resources stored in the {@code StorageUtils#AUDIO_DIR} directory.
   */
  public void deleteAllContent() {
    delete(new File(getAudioDir()));
  }
}
