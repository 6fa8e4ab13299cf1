/*
 * Loads emoji font metadata for a FontMetadataLoader on whichever thread runs it. The font is
 * fetched and turned into a typeface, and its file is mapped into memory and read into a metadata
 * repository that goes to the loader's callback. Any failure along the way goes to the callback's
 * onFailed instead. Either way the loader is cleaned up afterwards, and the callback is only read
 * under the loader's lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import androidx.core.graphics.TypefaceCompat;
import java.nio.MappedByteBuffer;

/**
 * Library twin, left out of the build: androidx.emoji2 FontRequestEmojiCompatConfig (the font and emoji metadata load), with its loadEmojiMetadata method.
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 14); no app file constructs these kinds.
 */
public final class FontRequestEmojiCompatConfig implements Runnable {
  public final int kind;
  public final Object target;

  public FontRequestEmojiCompatConfig(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  private final void loadEmojiMetadata() {
    FontMetadataLoader loader = (FontMetadataLoader) this.target;
    synchronized (loader.lock) {
      // With no callback left there is no one to tell, so nothing is fetched and cleanUp is not
      // called.
      if (loader.callback == null) {
        return;
      }
    }

    Throwable failure;
    try {
      FontInfoResult fontInfo = loader.fetchFont();
      int resultCode = fontInfo.resultCode;
      if (resultCode == 2) {
        synchronized (loader.lock) {}
      }
      // Any result code other than 0 becomes a failure, which is caught below and reported through
      // onFailed.
      if (resultCode != 0) {
        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
      }

      MixedServiceHost metadataRepo;
      // Each Trace section is ended in a finally block, so the sections stay balanced even when a
      // step throws.
      Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
      try {
        Context context = loader.context;
        FontInfoResult[] fonts = new FontInfoResult[]{fontInfo};
        Trace.beginSection(TraceSections.sectionName("TypefaceCompat.createFromFontInfo"));
        Typeface typeface;
        try {
          typeface = TypefaceCompat.a.createFromFontInfoArray(context, fonts, 0);
        } finally {
          Trace.endSection();
        }

        MappedByteBuffer buffer = ScriptHelpers.mapUriToBuffer(loader.context, fontInfo.uri);
        // Both the typeface and the mapped file are needed to build the repository; if either is
        // missing, that is reported as a failure.
        if (buffer == null || typeface == null) {
          throw new RuntimeException("Unable to open file.");
        }

        try {
          Trace.beginSection("EmojiCompat.MetadataRepo.create");
          metadataRepo = new MixedServiceHost(typeface, EmojiMetadataReader.read(buffer));
        } finally {
          Trace.endSection();
        }
      } finally {
        Trace.endSection();
      }

      // The callback is read again under the lock, since it may have been cleared while the font
      // was loading.
      synchronized (loader.lock) {
        FilterBase2 callback = loader.callback;
        if (callback != null) {
          callback.onLoaded(metadataRepo);
        }
      }
      loader.cleanUp();
      return;
    } catch (Throwable throwable) {
      failure = throwable;
    }

    synchronized (loader.lock) {
      FilterBase2 callback = loader.callback;
      if (callback != null) {
        callback.onFailed(failure);
      }
    }
    loader.cleanUp();
  }

  @Override
  public final void run() {
    // Only kind 14 does any work; every other kind returns at once.
    switch (this.kind) {
      case 14:
        this.loadEmojiMetadata();
        return;
      // The other kinds stay in DispatchRunnable5.
      default:
        return;
    }
  }
}
