package unnamed

// The membership's dates as the Account page's subscription row reads them (CaseHandler.getUnlockDescription,
// moved from case 5, CaseToViewTopLevelSettingsImpl), written from that caller: the cancel and downgrade
// dates in milliseconds (they go through formatDateMillis), the renewal in seconds (formatDateSeconds).

/**
 * The date a cancelled membership ends: the server's end_date (MembershipInfoEntity.endDateSec, which
 * a canceling membership carries instead of a bill date), in milliseconds.
 */
val MembershipInfoEntity.cancelDate: Long?
    get() = endDateSec?.let { it * 1000L }

/**
 * The date a plan change takes effect: the next bill (the next plan starts with it), in milliseconds.
 * getUnlockDescription shows it only for a Plus plan followed by a Standard one.
 */
val MembershipInfoEntity.downgradeDate: Long?
    get() = billingDateSec?.let { it * 1000L }

/** A date given in milliseconds, as the app shows the other dates of a plan (DateUtils.formatEpochSeconds). */
fun formatDateMillis(millis: Long): String = DateUtils.formatEpochSeconds((millis / 1000L).toInt())

/** A date given in seconds (the first commit's DateFormatter.formatDateSeconds, which DateUtils.formatEpochSeconds holds). */
fun formatDateSeconds(seconds: Int): String = DateUtils.formatEpochSeconds(seconds)
