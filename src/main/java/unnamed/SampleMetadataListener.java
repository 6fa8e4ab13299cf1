/*
 * Callback receiving a sample's presentation time, start offset, track format and MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface SampleMetadataListener {

  void onSampleMetadata(
      long presentationTimeUs, long startOffset, AudioTrackInfo format, MediaFormat outputFormat);
}
