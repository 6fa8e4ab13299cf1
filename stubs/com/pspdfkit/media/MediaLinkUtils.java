// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// helpers for media links; VideoSettings are the playback options of a video link
// ("autoplay" and "start" in seconds, as link options).
package com.pspdfkit.media;

import android.net.Uri;

public final class MediaLinkUtils {
    private MediaLinkUtils() {
    }

    public static class VideoSettings {
        public final boolean autoplay;
        public final int offset;

        public VideoSettings(boolean autoplay, int offset) {
            this.autoplay = autoplay;
            this.offset = offset;
        }

        /** Reads the options of a media link: autoplay=true|1 and start=seconds. */
        public static VideoSettings fromUri(Uri uri) {
            boolean autoplay = false;
            int offset = 0;
            if (uri != null && uri.isHierarchical()) {
                String autoplayOption = uri.getQueryParameter("autoplay");
                autoplay = "true".equalsIgnoreCase(autoplayOption) || "1".equals(autoplayOption);
                String start = uri.getQueryParameter("start");
                if (start != null) {
                    try {
                        offset = Integer.parseInt(start.trim());
                    } catch (NumberFormatException ignored) {
                        offset = 0;
                    }
                }
            }
            return new VideoSettings(autoplay, offset);
        }
    }
}
