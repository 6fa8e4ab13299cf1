/*
 * Reads the device locale from the context's resource configuration, with the result chosen by
 * lambdaId: id 0 returns the first locale's language tag as a String, and any other id returns an
 * ArrayList of every configured locale's tag. Both paths use the locale list when the holder's
 * ApiLevelInfo reports support for it, and the single Configuration.locale field otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleTagsProvider extends Lambda implements Function0 {
    public final int lambdaId;
    public final Context context;
    public final LocaleEnvironment holder;

    public LocaleTagsProvider(Context context, LocaleEnvironment localeEnvironment, int i) {
        super(0);
        this.lambdaId = i;
        this.context = context;
        this.holder = localeEnvironment;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                Resources resources = this.context.getResources();
                // supportsLocaleList decides between getLocales(), which returns a LocaleList, and
                // the older single locale field.
                boolean supportsLocaleList = ((ApiLevelInfo) this.holder.apiLevel).supportsLocaleList;
                String language = null;
                if (supportsLocaleList) {
                    Locale locale = resources.getConfiguration().getLocales().get(0);
                    if (locale != null) {
                        language = locale.toLanguageTag();
                    }
                } else {
                    Locale locale2 = resources.getConfiguration().locale;
                    if (locale2 != null) {
                        language = locale2.toLanguageTag();
                    }
                }
                // With no configured locale the JVM default locale's tag is returned, so this
                // branch never returns null.
                return language == null ? Locale.getDefault().toLanguageTag() : language;
            default:
                Resources resources2 = this.context.getResources();
                ArrayList arrayList = new ArrayList();
                if (((ApiLevelInfo) this.holder.apiLevel).supportsLocaleList) {
                    LocaleList locales2 = resources2.getConfiguration().getLocales();
                    locales2.getClass();
                    int size = locales2.size();
                    // Null locales and null tags are skipped, so the list may be shorter than the
                    // LocaleList or even empty; order follows the LocaleList's indexes.
                    for (int i = 0; i < size; i++) {
                        Locale locale3 = locales2.get(i);
                        if (locale3 != null) {
                            String languageTag = locale3.toLanguageTag();
                            if (languageTag != null) {
                                arrayList.add(languageTag);
                            }
                        }
                    }
                } else {
                    // Without locale lists, at most one tag is added.
                    Locale locale4 = resources2.getConfiguration().locale;
                    if (locale4 != null) {
                        String languageTag2 = locale4.toLanguageTag();
                        if (languageTag2 != null) {
                            arrayList.add(languageTag2);
                        }
                    }
                }
                return arrayList;
        }
    }
}
