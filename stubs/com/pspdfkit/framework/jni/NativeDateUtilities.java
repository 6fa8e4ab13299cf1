// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// PDF date conversion (its native library is not here): PDF dates are "D:yyyyMMddHHmmss" with an
// optional zone (Z, or +HH'mm').
package com.pspdfkit.framework.jni;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class NativeDateUtilities {
    private NativeDateUtilities() {
    }

    /** The date of a PDF date string, or null when it can't be read. */
    public static Date stringToPdfDate(String pdfDate) {
        String value = pdfDate.trim();
        if (value.startsWith("D:")) {
            value = value.substring(2);
        }
        String digits = value.replaceAll("[^0-9].*$", "");
        String zone = value.substring(digits.length()).replace("'", "");
        if (digits.length() < 4) {
            return null;
        }
        String pattern = "yyyyMMddHHmmss".substring(0, Math.min(digits.length(), 14));
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (zone.startsWith("Z")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else if (zone.length() >= 3 && (zone.charAt(0) == '+' || zone.charAt(0) == '-')) {
            String minutes = zone.length() >= 5 ? zone.substring(3, 5) : "00";
            format.setTimeZone(TimeZone.getTimeZone("GMT" + zone.substring(0, 3) + ":" + minutes));
        }
        try {
            return format.parse(digits.substring(0, pattern.length()));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The PDF date string (in UTC) of a date. */
    public static String pdfDateToString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "D:" + format.format(date) + "Z";
    }
}
