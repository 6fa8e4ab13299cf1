/*
 * Sample store that rewrites each track format before handing it to the base class. It maps DRM
 * data through formatMap by scheme key, and it removes the first private frame owned by the
 * transport stream timestamp key from the metadata. A new format is built only when one of these
 * changes.
 */
package unnamed;

import java.util.Map;

public final class TrackSampleRemapper extends SampleStore {
   public final Map formatMap;
   public DrmData formatOverride;

   public TrackSampleRemapper(ClockSource clock, QueueSource queue, PageData2 pageData, Map formatMap) {
      super(clock, queue, pageData);
      this.formatMap = formatMap;
   }

   @Override
   public AudioTrackInfo adjustFormat(AudioTrackInfo format) {
      // When set, formatOverride takes precedence over the format's own DRM data. Either value is
      // still looked up in formatMap.
      DrmData drmData = this.formatOverride;
      if (drmData == null) {
         drmData = format.drmData;
      }

      if (drmData != null) {
         // A scheme key that is not in the map leaves the DRM data as it is.
         DrmData mapped = (DrmData) this.formatMap.get(drmData.schemeKey);
         if (mapped != null) {
            drmData = mapped;
         }
      }

      TimedMetadata metadata = format.metadata;
      if (metadata != null) {
         MetadataEntry[] entries = metadata.entries;
         int length = entries.length;
         // A value of -1 means not found. Only the first matching frame is dropped.
         int timestampIndex = -1;

         for (int index = 0; index < length; ++index) {
            MetadataEntry entry = entries[index];
            if (entry instanceof PrivateFrame && "com.apple.streaming.transportStreamTimestamp".equals(((PrivateFrame)entry).owner)) {
               timestampIndex = index;
               break;
            }
         }

         // Drop the transport stream timestamp entry, keeping the others in order
         if (timestampIndex != -1) {
            // If that frame was the only entry, the metadata becomes null rather than an empty
            // array.
            if (length == 1) {
               metadata = null;
            } else {
               MetadataEntry[] remaining = new MetadataEntry[length - 1];

               for (int index = 0; index < length; ++index) {
                  if (index != timestampIndex) {
                     // Entries after the removed one move down by one, so removing index 1 of 3
                     // puts old index 2 at 1.
                     remaining[index < timestampIndex ? index : index - 1] = entries[index];
                  }
               }

               metadata = new TimedMetadata(remaining);
            }
         }
      }

      // Both checks compare references, so an untouched format passes on as the same object
      // without a rebuild.
      if (drmData != format.drmData || metadata != format.metadata) {
         FormatBuilder builder = format.toBuilder();
         builder.drmData = drmData;
         builder.metadata = metadata;
         format = new AudioTrackInfo(builder);
      }

      return super.adjustFormat(format);
   }
}
