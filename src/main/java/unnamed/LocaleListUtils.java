/*
 * Builds an Android LocaleList from a comma-separated string of language tags.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleListUtils {
    public static LocaleList fromLanguageTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
