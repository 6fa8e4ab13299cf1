/*
 * One class backs three unrelated callbacks, each reading the four shared fields as different
 * types. onAction opens a document from the shelf module, dispatch forwards a custom command to
 * the session callback, and createTrackInfos builds video track candidates for one renderer. The
 * first constructor fills the fields for onAction. The second, taking Object, Cloneable and
 * Parcelable, fills them for the other two, where data is a Bundle or int[] and parcel a
 * ResultReceiver or Point.
 */
package unnamed;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.View;

import com.solvirel.api.models.Document;

// The meaning of the fields depends on the constructor and the interface method in use.
public final class DocumentActionHandler implements TrackInfoFactory, TrackSelectionDialogBuilder, PlayerCommandTarget {

    public final Object owner;
    public final Object key;
    public final Object data;
    public final Parcelable parcel;

    /**
     * Field order differs from parameter order: the module goes into data, the document into
     * parcel and the label into key, which is where onAction reads them back.
     */
    public DocumentActionHandler(ReaderState readerMode, LibraryItemModuleHandler downloadedBookShelfModule, Document document, String buttonHighRes) {
        owner = readerMode;
        data = downloadedBookShelfModule;
        parcel = document;
        key = buttonHighRes;
    }

    @Override
    public void dispatch(SessionController controller) {
        SessionOwner session = (SessionOwner) owner;
        CustomCommand command = (CustomCommand) key;
        Bundle args = (Bundle) data;
        ResultReceiver receiver = (ResultReceiver) parcel;
        // A null argument bundle is replaced with Bundle.EMPTY, so the callback never receives
        // null args.
        ResultFuture future = session.callback.onCustomCommand(controller, command, args == null ? Bundle.EMPTY : args);
        // Without a receiver the result future is not observed here.
        if (receiver != null) {
            future.addListener(new FutureResultRunnable(22, future, receiver), ImmediateExecutor.INSTANCE);
        }
    }

    @Override
    public ReadOnlyListImpl createTrackInfos(int rendererIndex, FormatGroup group, int[] formatSupport) {
        TrackSelectorParameters parameters = (TrackSelectorParameters) owner;
        String label = (String) key;
        int[] rendererSupports = (int[]) data;
        Point viewportSize = (Point) parcel;
        int rendererSupport = rendererSupports[rendererIndex];
        int viewportWidth = viewportSize != null ? viewportSize.x : parameters.viewportWidth;
        int viewportHeight = viewportSize != null ? viewportSize.y : parameters.viewportHeight;
        boolean orientationMayChange = parameters.viewportOrientationMayChange;
        // Smallest pixel count among formats big enough to fill the viewport; it stays
        // Integer.MAX_VALUE when either viewport side is Integer.MAX_VALUE or no format qualifies.
        int maxPixels = Integer.MAX_VALUE;
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int index = 0; index < group.length; index++) {
                TrackFormat format = group.formats[index];
                int width = format.width;
                int height = format.height;
                if (width > 0 && height > 0) {
                    int maxWidth;
                    int maxHeight;
                    // Swap the viewport sides when its orientation differs from the video's and may change.
                    if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        maxWidth = viewportHeight;
                        maxHeight = viewportWidth;
                    } else {
                        maxHeight = viewportHeight;
                        maxWidth = viewportWidth;
                    }
                    // Cross-multiplying compares aspect ratios without dividing: a relatively
                    // wider format is fitted to the full viewport width, else to the full height.
                    int scaledWidth = width * maxHeight;
                    int scaledHeight = height * maxWidth;
                    Point size;
                    if (scaledWidth >= scaledHeight) {
                        size = new Point(maxWidth, Dimensions.divide(scaledHeight, width));
                    } else {
                        size = new Point(Dimensions.divide(scaledWidth, height), maxHeight);
                    }
                    int formatWidth = format.width;
                    int pixels = formatWidth * height;
                    // A format qualifies if it covers at least 98% of the fitted size on both
                    // axes; a fitted width of 1920 needs a format width of at least 1881.
                    if (formatWidth >= (int) (size.x * 0.98f) && height >= (int) (size.y * 0.98f) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        }
        ReadOnlyListBuilder builder = ReadOnlyList.builder();
        for (int index = 0; index < group.length; index++) {
            TrackFormat format = group.formats[index];
            int pixelCount;
            if (format.width != -1 && format.height != -1) {
                pixelCount = format.width * format.height;
            } else {
                pixelCount = -1;
            }
            // With no limit every format counts as within it; with a limit, a format of unknown
            // size (pixelCount -1) counts as outside.
            boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            builder.add(new VideoTrackCandidate(rendererIndex, group, index, parameters, formatSupport[index], label, rendererSupport, withinMaxPixels));
        }
        return builder.build();
    }

    @Override
    public boolean onAction(View view) {
        ReaderState readerMode = (ReaderState) owner;
        LibraryItemModuleHandler downloadedBookShelfModule = (LibraryItemModuleHandler) data;
        Document document = (Document) parcel;
        String buttonHighRes = (String) key;
        if (readerMode.isReaderMode()) {
            AnalyticsLogger.track("ACTIONS_READER_OPENED");
            // In reader mode the second argument is true only for non-canonical documents; from
            // the book page it is always false.
            downloadedBookShelfModule.openDocument(document, !document.isCanonical(), buttonHighRes);
        } else {
            AnalyticsLogger.track("ACTIONS_BOOKPAGE_OPENED");
            downloadedBookShelfModule.openDocument(document, false, buttonHighRes);
        }
        return true;
    }

    public DocumentActionHandler(Object owner, Object key, Cloneable data, Parcelable parcel) {
        this.owner = owner;
        this.key = key;
        this.data = data;
        this.parcel = parcel;
    }
}
