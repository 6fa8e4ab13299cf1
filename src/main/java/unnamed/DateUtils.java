/*
 * Date and time text helpers built on static SimpleDateFormat instances, plus plural-resource
 * phrasing for elapsed times and durations. Every format takes the default locale when the class
 * loads, and the long and medium formats are pinned to UTC. formatDate sets the default zone on
 * the shared short-year format on each call. formatTimeAgo and formatDuration only do arithmetic
 * and pick resource strings.
 */
package unnamed;

import android.content.res.Resources;
import android.text.format.DateFormat;

import com.solvirel.app.reader0.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;

public abstract class DateUtils {

	public static final SimpleDateFormat LONG_DATE_FORMAT = createFormat("MMMM dd, yyyy");
	static {
		LONG_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	public static final SimpleDateFormat MEDIUM_DATE_FORMAT = createFormat("MMM dd, yyyy");
	static {
    	MEDIUM_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	public static final SimpleDateFormat MONTH_DAY_FORMAT = createFormat("MMM d");
	public static final SimpleDateFormat MONTH_DAY_YEAR_FORMAT = createFormat("MMM d, yyyy");

    public static final SimpleDateFormat SHORT_YEAR_FORMAT = createFormat("MM/dd/yy");

	static {
    	createFormat("MMMM dd").setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * getBestDateTimePattern reorders and adjusts the skeleton's fields for the locale, so a
	 * skeleton such as "MMM d" can yield different patterns in different locales.
	 */
	public static SimpleDateFormat createFormat(final String skeleton) {
		final String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
		return new SimpleDateFormat(pattern, Locale.getDefault());
	}

    // Returns the current time in seconds since the epoch.
    public static int currentTimeSeconds() {
        // Division by 1000 truncates before the cast; DateTimeUtils is the joda-time clock, which
        // callers can fix.
        return (int) (DateTimeUtils.currentTimeMillis() / 1000);
    }

    private static final long SECOND_IN_MS = 1000;
    private static final long MINTUE_IN_MS = SECOND_IN_MS * 60;
    private static final long HOUR_IN_MS = MINTUE_IN_MS * 60;
    private static final long DAY_IN_MS = HOUR_IN_MS * 24;
    private static final long MONTH_IN_MS = DAY_IN_MS * 30;
    private static final long YEAR_IN_MS = DAY_IN_MS * 365;

    public static String formatTimeAgo(final Resources res, final long eventTimeMs, final long nowTimeMs) {

        // When the event time is after now, the method returns the empty string at the end.
        // Otherwise the first bucket the gap fits picks the unit. For 90 minutes, or 5,400,000 ms,
        // the gap is past an hour but under a day, so hours is 1. For 45 days it is past 30 days
        // but under 365, so months is 1. Ten years or more gives the long-time-ago string.
        if (eventTimeMs <= nowTimeMs) {
            final long otherTime = nowTimeMs - eventTimeMs;

            final int seconds = (int) (otherTime / 1000);
            final int minutes = seconds / 60;
            final int hours = minutes / 60;
            final int days = hours / 24;
            final int months = days / 30;
            final int years = days / 365;

            if (otherTime < HOUR_IN_MS) {
                int adjMinutes = minutes;
                if (minutes == 0) {
                    // Don't show 0 minutes ago for very recent updates
                    adjMinutes++;
                }
                return res.getQuantityString(R.plurals.added_minutes_ago, adjMinutes, adjMinutes);
            } else if (otherTime < DAY_IN_MS) {
                return res.getQuantityString(R.plurals.added_hours_ago, hours, hours);
            } else if (otherTime < MONTH_IN_MS) {
                return res.getQuantityString(R.plurals.added_days_ago, days, days);
            } else if (otherTime < YEAR_IN_MS) {
                return res.getQuantityString(R.plurals.added_months_ago, months, months);
            } else if (years < 10) {
                return res.getQuantityString(R.plurals.added_years_ago, years, years);
            } else {
                return res.getString(R.string.added_long_time_ago);
            }
        }
        return "";
    }

    public static String formatDuration(final Resources res, final long durationMillis, final boolean shortenedText) {
        // Hours is the full count; minutes and seconds are the remainders within the hour and the
        // minute, so 3,725,000 ms gives 1, 2 and 5.
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis));

        // Under an hour with shortenedText set, only minutes and seconds are passed, so 125,000 ms
        // gives 2 and 5. At an hour or more the flag has no effect.
        if (durationMillis < HOUR_IN_MS && shortenedText) {
            minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
            seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(minutes);
            return res.getString(R.string.audiobook_formatted_time_display_shortened, minutes, seconds);
        }
        return res.getString(R.string.audiobook_formatted_time_display, hours, minutes, seconds);
    }

    /**
     * Formats epoch time to a date string.
     *
     * @param epochTime - epoch time in seconds
     * @return the date string in the SHORT_YEAR_FORMAT format
     */
    public static String formatDate(final long epochTime) {
        // Zero seconds yields an empty string instead of a formatted date.
        if (epochTime*1000 == 0) {
            return "";
        }
        TimeZone zone = TimeZone.getDefault();
        SimpleDateFormat sdf = SHORT_YEAR_FORMAT;
        // This changes the zone on the shared static format, so the default zone stays set for any
        // later user of SHORT_YEAR_FORMAT.
        sdf.setTimeZone(zone);
        return sdf.format(new Date(epochTime*1000));
    }

    /**
     * Formats epoch seconds in the MONTH_DAY_FORMAT format.
     */
    public static String formatEpochSeconds(int epochSeconds) {
        // 1000L makes the multiplication long, so an int count of seconds above 2,147,483 is not
        // wrapped before it becomes milliseconds.
        final Date date = new Date(epochSeconds * 1000L);
        return MONTH_DAY_FORMAT.format(date);
    }
}
