/*
 * Resolves a requested chapter path to a decrypting stream over the matching file in the app's
 * audio directory, and reports the chapter's decrypted length. Both methods look up the chapter
 * record for the path. Its file size gives the expected on-disk length, and its key is passed to
 * the crypto as metadata. Each call builds a new MrCrypto with a 20 KiB argument and stores it in
 * mrc, replacing the one from any earlier call.
 */
package com.norleno.audioengine.io;

import android.content.Context;

import com.norleno.audioengine.crypt.MrCrypto;
import com.norleno.audioengine.crypt.MrCrypto.MrCryptoException;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;
import com.norleno.audioengine.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * FindawayFileResolver is an implementation of the FileResolver interface
 * that resolves chapter files to decrypting, seekable streams.
 */
public class FindawayFileResolver implements FileResolver {

    private static final String TAG = "FindawayFileResolver";
    private com.norleno.audioengine.crypt.MrCrypto mrc;
    protected Context context;
    private ContentUtils contentUtils;
    private StorageUtils storageUtils;

    public FindawayFileResolver(Context c){
        context = c;
        contentUtils = new ContentUtils();
        storageUtils = new StorageUtils();
    }

    @Override
    public SeekableInputStream getSeekableInputStream(String url) throws AudioEngineException, IOException {
        FindawayLog.d(TAG, "Need file for " + url);
        Chapter cp = contentUtils.getChapter(url);
        String audioDir = String.valueOf(storageUtils.getAudioDir(context));
        // url is appended to the directory string as is, with no separator added.
        File localFile = new File(audioDir + url);
        // Rejects a path such as "/../x" whose canonical form lies outside the audio directory.
        if (!isInsideDir(new File(audioDir), localFile)) {
            FindawayLog.e(TAG, "Requested file is outside the audio directory: " + url);
            throw new FileNotFoundException(url);
        }
        FindawayLog.i(TAG,"Trying to get file: " + localFile.getAbsolutePath());
        FindawayLog.d(TAG,"File size on disk: " + localFile.length());
        // The chapter's recorded size is the length the growing stream waits for before it reports
        // end of stream.
        long finalLength = Long.valueOf(cp.fileSize.intValue());

        FindawayLog.i(TAG,"File Size: " + finalLength);
        String meta = cp.key;
        try {
            mrc = new MrCrypto(20*1024);
            // Reads of the raw file go through a 1 MiB buffer.
            return new CryptoGrowingFileInputStream(localFile, finalLength, mrc, meta, 1024*1024);

        } catch (MrCrypto.MrCryptoException e) {
            FindawayLog.e(TAG,"Exception getting crypto file stream: " + e.getMessage());
            throw new IOException();
        }

    }

    /**
     * Returns the total length in bytes for the file.
     *
     * resourceIdentifer -- the url/filename that was requested
     */
    @Override
    public long getLength(String resourceIdentifier) {

        long l = 0;
        try {
            mrc = new MrCrypto(20*1024);
            Chapter cp =  contentUtils.getChapter(resourceIdentifier);
            // The length reported to clients is what originalSize returns for the recorded size,
            // not the recorded size itself.
            l = mrc.originalSize(cp.fileSize.intValue());

        } catch (com.norleno.audioengine.crypt.MrCrypto.MrCryptoException e) {
            FindawayLog.e(TAG, "MrCryptoException:  " + e.getMessage());
        } catch (AudioEngineException e) {
            FindawayLog.e(TAG, "AudioEngineException:  " + e.getMessage());
        }

        // Returns 0 when the chapter lookup or the crypto setup fails; callers get no exception.
        return l;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Appending a separator keeps a sibling such as /data/audio2 from matching the base
        // /data/audio. The directory itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }


}
