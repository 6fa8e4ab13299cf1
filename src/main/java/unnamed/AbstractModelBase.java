package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Layout;
import android.view.View;
import android.view.Window;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

/**
 * Base of the subscription and call-to-action states a document page shows (LoggedOutState,
 * CancellingSubscriberState, UnlocksAvailable, Crosslink, ...; SubscriptionStateMapper picks one).
 * The states are plain values; each subclass defines its own equality.
 *
 * It also holds the small static helpers the screens share: global navigation, layout checks read
 * from the app's resource booleans, starting activities from an action-bar activity, and the
 * ellipsis measures of a text layout's last line.
 */
public abstract class AbstractModelBase {

    /** The ellipsis character a text layout draws in place of the characters it cuts. */
    private static final String ELLIPSIS = "\u2026";

    /** Shows the bottom global navigation again when the activity is one that has it. */
    public static void showGlobalNav(Activity activity) {
        if (activity instanceof SolvirelActionBarActivity) {
            ((SolvirelActionBarActivity) activity).showGlobalNav();
        }
    }

    /** Starts {@code intent} from an action-bar activity, so the new screen joins its task. */
    public static void startActivityFromActionBar(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Same as {@link #startActivityFromActionBar}: the follow-magazines screen starts through it. */
    public static void launchActivity(Activity activity, Intent intent) {
        startActivityFromActionBar(activity, intent);
    }

    /** The root view of the activity's window; null without an activity or a window. */
    public static View findRootView(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        return window.getDecorView().getRootView();
    }

    private static Resources appResources() {
        return SolvirelApp.instance.getResources();
    }

    /** Whether the device is a tablet (the app's {@code is_tablet} resource). */
    public static boolean isTablet() {
        return appResources().getBoolean(R.bool.is_tablet);
    }

    /** Whether the screen takes the medium or the wide layout, that is, not the narrow one. */
    public static boolean isMediumWideLayoutEnabled() {
        Resources resources = appResources();
        return resources.getBoolean(R.bool.is_medium_layout) || resources.getBoolean(R.bool.is_wide_layout);
    }

    /** Whether button rows stack vertically: on the narrow layout, where they don't fit side by side. */
    public static boolean shouldStackVertically() {
        return appResources().getBoolean(R.bool.is_narrow_layout);
    }

    /** Whether the item is a podcast episode. */
    public static boolean isPodcastEpisode(ThumbnailData item) {
        return item.getDocumentType() == DocumentType.PODCAST_EPISODE;
    }

    /** Whether the item has a reading time to show. */
    public static boolean hasReadingTime(ThumbnailData item) {
        return item.getReadingTimeMinutes() > 0;
    }

    /** Whether the item's title is shown as an issue title: true for a publication issue. */
    public static boolean isIssueTitleEligible(ThumbnailData item) {
        return item.getDocumentType() == DocumentType.PUBLICATION_ISSUE;
    }

    /** The analytics referrer of a carousel: the source's name and the carousel's key joined by "_". */
    public static String resolveSavedCarousel(Analytics.BookPageAnalytics.BookPageSource source, String key) {
        return Analytics.BookPageAnalytics.joinSourceKey(source, key);
    }

    /**
     * How far the ellipsized last line of a left-to-right layout stands left of the layout's
     * start, plus the room the cut text leaves (halved for centred text); 0 when the line isn't
     * ellipsized, runs right to left or doesn't start left of 0.
     */
    public static float getLineStart(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        if (layout.getEllipsisCount(line) <= 0
                || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT
                || lineLeft >= 0.0f) {
            return 0.0f;
        }
        int ellipsisOffset = layout.getLineStart(line) + layout.getEllipsisStart(line);
        float length = (layout.getPrimaryHorizontal(ellipsisOffset) - lineLeft) + paint.measureText(ELLIPSIS);
        int divisor = layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER ? 2 : 1;
        return Math.abs(lineLeft) + ((layout.getWidth() - length) / divisor);
    }

    /**
     * The same for a right-to-left line that runs past the layout's width: the overrun plus the
     * room the cut text leaves (halved for centred text); 0 otherwise.
     */
    public static float getEllipsisWidth(Layout layout, int line, Paint paint) {
        float lineRight = layout.getLineRight(line);
        if (layout.getEllipsisCount(line) <= 0
                || layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT
                || layout.getWidth() >= lineRight) {
            return 0.0f;
        }
        int ellipsisOffset = layout.getLineStart(line) + layout.getEllipsisStart(line);
        float length = (lineRight - layout.getPrimaryHorizontal(ellipsisOffset)) + paint.measureText(ELLIPSIS);
        int divisor = layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER ? 2 : 1;
        return (layout.getWidth() - lineRight) + ((layout.getWidth() - length) / divisor);
    }
}
