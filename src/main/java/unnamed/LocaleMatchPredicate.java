/*
 * Tells whether the current locale matches any listed language tag, with the answer optionally
 * inverted. Each listed tag is tried in turn against primaryTags, and the first hit ends the
 * search. A tag can hit by equal text ignoring case, by a region-less tag equal to the current
 * language part, or by a Chinese tag whose set contains the current tags.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LocaleMatchPredicate implements BooleanCondition {

    public final List languageTags;
    public final boolean invert;
    public final LocaleProvider localeSource;

    @Override
    public final boolean matches() {
        // primaryTags is built once per call from the provider's tag; the provider must be a
        // LocaleProviderImpl or the cast throws.
        String primaryTags = CollectionsKt.R(
                CollectionsKt.j0(
                        2,
                        StringsKt.S(
                                ((LocaleProviderImpl) localeSource).getLocaleTag(),
                                new String[]{ "-" },
                                0,
                                6
                        )
                ),
                "-",
                null,
                null,
                null,
                62
        );
        boolean retValue;

        found:
        {
            // An empty list matches nothing, so the result is false, or true when inverted.
            if (!languageTags.isEmpty()) {
                for (String localeTag : (List<String>) languageTags) {
                    Locale locale = Locale.ROOT;
                    // Lowercasing with Locale.ROOT keeps the comparison independent of the device
                    // locale, so EN-us and en-US compare equal.
                    String lowerTag = localeTag.toLowerCase(locale);
                    String lowerPrimary = primaryTags.toLowerCase(locale);
                    if (!lowerTag.equals(lowerPrimary)) {
                        // A tag without region also matches the language part of the current tag.
                        boolean languageMatches;
                        // Example: with primaryTags en-US and listed tag en, the language part en
                        // matches; a listed en-GB is not tried here because it has a hyphen.
                        if (StringsKt.contains(primaryTags, "-", false) && !StringsKt.contains(localeTag, "-", false)) {
                            String language = StringsKt.substringBefore(primaryTags, "-", primaryTags);
                            String lowerLocaleTag = localeTag.toLowerCase(locale);
                            String lowerLanguage = language.toLowerCase(locale);
                            languageMatches = lowerLocaleTag.equals(lowerLanguage);
                        } else {
                            languageMatches = false;
                        }
                        if (!languageMatches) {
                            boolean chineseMatches;
                            // Only zh-tw and zh-hant consult the traditional set, and only zh and
                            // zh-hans the simplified set, each against the lowercased current
                            // tags; any other tag gets no Chinese match.
                            if (kotlin.text.b.q(localeTag, "zh", false)) {
                                String lowerCurrent = primaryTags.toLowerCase(locale);
                                String lowerChinese = localeTag.toLowerCase(locale);
                                if (lowerChinese.equals("zh-tw") || lowerChinese.equals("zh-hant")) {
                                    chineseMatches = LanguageTags.traditionalChinese.contains(lowerCurrent);
                                } else if (lowerChinese.equals("zh") || lowerChinese.equals("zh-hans")) {
                                    chineseMatches = LanguageTags.simplifiedChinese.contains(lowerCurrent);
                                } else {
                                    chineseMatches = false;
                                }
                            } else {
                                chineseMatches = false;
                            }
                            if (!chineseMatches) {
                                // No rule matched this tag, so the next listed tag is tried.
                                continue;
                            }
                        }
                    }
                    retValue = true;
                    break found;
                }
            }
            retValue = false;
        }

        // invert flips the final answer, including the empty-list case.
        return invert ? !retValue : retValue;
    }

    public LocaleMatchPredicate(List languageTags, boolean invert, LocaleProvider localeSource) {
        // The getClass calls throw NullPointerException for a null list or provider, so the
        // failure comes at construction rather than at match time.
        languageTags.getClass();
        localeSource.getClass();

        this.languageTags = languageTags;
        this.invert = invert;
        this.localeSource = localeSource;
    }
}
