/*
 * Collects lowercased text and identifying keywords from Android views and checks them against
 * each other by substring. It also supplies small standalone helpers: case-insensitive lookup of a
 * search scope, a language check per brand, wildcard matching with '?' and '*', splitting of
 * slash-separated paths and mapping of protobuf modality values. The view methods share one guard:
 * each first checks SingletonRegistry.crashingObjects for the class or the instance and, when it
 * is listed, does no work and returns null (false for anyContains). Any Throwable they catch is
 * passed to SingletonRegistry.handleThrowable before they return. collectDescendantTexts gathers
 * its text through VARIANT_0.collectTexts, and anyContains compares such texts with keywords like
 * those from collectViewKeywords.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaDrmException;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.profileinstaller.ProfileInstaller;

import com.fullstory.FS;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import io.reactivex.functions.Consumer;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Only toString switches on the variant. The library members it also held (DRM, profile
 * installer, serializer roles) are in SharedUtilityHostUnplaced.
 */
public final class SharedUtilityHost {
    /**
     * Shared instances, one per variant number. The number matters only to toString, which names
     * variant 16 and otherwise falls back to Object.toString.
     */
    public static final SharedUtilityHost VARIANT_0 = new SharedUtilityHost(0);
    /**
     * splitPath returns this for null or empty results and uses it as its toArray template, so
     * every zero-length result from splitPath is this one instance.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final SharedUtilityHost VARIANT_2 = new SharedUtilityHost(2);
    public static final SharedUtilityHost VARIANT_3 = new SharedUtilityHost(3);
    public static final SharedUtilityHost VARIANT_4 = new SharedUtilityHost(4);
    public static final SharedUtilityHost VARIANT_5 = new SharedUtilityHost(5);
    public static final SharedUtilityHost VARIANT_7 = new SharedUtilityHost(7);
    public final int variant;

    public SharedUtilityHost(int variant) {
        this.variant = variant;
    }

    public static IndexEntry buildIndexEntry(SettingValue setting) {
        // The initial is the first character of the key, or an empty string when
        // StringUtils.hasLength reports no length; e.g. key "volume" gives "v".
        String initial = StringUtils.hasLength(setting.key) ? setting.key.substring(0, 1) : "";
        return new IndexEntry(setting.value, initial, setting.priority, 24);
    }

    /**
     * Compares key case-insensitively with each SearchScope in ENTRIES order and returns the first
     * hit. A null key never matches under equalsIgnoreCase, so null and unknown keys both yield
     * EVERYTHING.
     */
    public static SearchScope parseScope(SharedUtilityHost host, String key) {
        SearchScope fallback = SearchScope.EVERYTHING;
        Iterator iterator = SearchScope.ENTRIES.iterator();
        SearchScope match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            SearchScope candidate = (SearchScope) iterator.next();
            if (candidate.key.equalsIgnoreCase(key)) {
                match = candidate;
                break;
            }
        }
        if (match == null) {
            return fallback;
        }
        return match;
    }

    public static final ArrayList collectDescendantTexts(View view) {
        if (SingletonRegistry.crashingObjects.contains(SharedUtilityHost.class)) {
            return null;
        }
        try {
            ArrayList texts = new ArrayList<>();
            // Collects text from every child of the group that ViewHelper.findGroup returns except
            // the passed view itself, so its own text is left out; a null group yields an empty
            // list.
            ViewGroup group = ViewHelper.findGroup(view);
            if (group != null) {
                for (View child : ViewHelper.getChildViews(group)) {
                    if (view != child) {
                        texts.addAll(SharedUtilityHost.VARIANT_0.collectTexts(child));
                    }
                }
            }
            return texts;
        } catch (Throwable e) {
            SingletonRegistry.handleThrowable(SharedUtilityHost.class, e);
            return null;
        }
    }

    public static final ArrayList collectViewKeywords(View view) {
        if (SingletonRegistry.crashingObjects.contains(SharedUtilityHost.class)) {
            return null;
        }
        try {
            ArrayList candidates = new ArrayList<>();
            // Candidates come from the helper's description, the tag, the content description and
            // the id's resource entry name, each only when present.
            candidates.add(ViewHelper.describeView(view));
            Object tag = view.getTag();
            if (tag != null) {
                candidates.add(tag.toString());
            }
            CharSequence contentDescription = view.getContentDescription();
            if (contentDescription != null) {
                candidates.add(contentDescription.toString());
            }
            try {
                if (view.getId() != View.NO_ID) {
                    // getResourceName returns "package:type/entry", so splitting on '/' and
                    // keeping the second of exactly two parts gives the entry name, e.g.
                    // "pkg:id/buy_button" gives "buy_button". Ids with no resource name throw
                    // NotFoundException and are skipped.
                    String resourceName = view.getResources().getResourceName(view.getId());
                    String[] parts = new Regex("/").split(resourceName, 0).toArray(new String[0]);
                    if (parts.length == 2) {
                        candidates.add(parts[1]);
                    }
                }
            } catch (Resources.NotFoundException e) {
                // The view id has no resource name; skip it.
            }
            ArrayList keywords = new ArrayList<>();
            for (String candidate : (ArrayList<String>) candidates) {
                // Keeps candidates of 1 to 100 characters, lowercased to line up with the
                // lowercased texts from collectTexts, which caps text at 99 characters instead.
                if (candidate.length() > 0 && candidate.length() <= 100) {
                    keywords.add(candidate.toLowerCase());
                }
            }
            return keywords;
        } catch (Throwable e) {
            SingletonRegistry.handleThrowable(SharedUtilityHost.class, e);
            return null;
        }
    }

    public static boolean isLocaleMatch(String language, BrandIdentity brand) {
        // Ordinal 0 selects the BASE codes and ordinal 1 the EXTENDED codes turned into a set.
        int ordinal = brand.ordinal();
        Set codes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Any further brand constant is passed to ErrorReporter.unreachable and treated as
                // no match.
                ErrorReporter.unreachable();
                return false;
            }
            codes = CollectionsKt.toSet(LocaleCodes.EXTENDED);
        } else {
            codes = LocaleCodes.BASE;
        }
        // A given language matches when any code's key equals it ignoring case; an empty code set
        // gives false.
        if (language != null && language.length() != 0) {
            Iterable iterable = (Iterable) codes;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (LocaleCodes code : (Iterable<LocaleCodes>) iterable) {
                    if (code.key.equalsIgnoreCase(language)) {
                        return true;
                    }
                }
            }
            return false;
        }
        // With no language given, the answer depends only on whether the default locale's language
        // is English.
        return Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage());
    }

    public static final boolean anyContains(ArrayList texts, ArrayList keywords) {
        if (!SingletonRegistry.crashingObjects.contains(SharedUtilityHost.class)) {
            try {
                for (String text : (ArrayList<String>) texts) {
                    // Each text is checked against the crashing set again, so a text is skipped
                    // while VARIANT_0 is listed.
                    SharedUtilityHost host = SharedUtilityHost.VARIANT_0;
                    if (SingletonRegistry.crashingObjects.contains(host)) {
                        continue;
                    }
                    try {
                        for (String keyword : (ArrayList<String>) keywords) {
                            // The false argument makes this a case-sensitive substring test, so
                            // the lowercasing done by both collectors is what makes matches ignore
                            // case; e.g. text "tap to pay now" contains keyword "pay".
                            if (StringsKt.contains(text, keyword, false)) {
                                return true;
                            }
                        }
                    } catch (Throwable e) {
                        // A failure while scanning one text is reported against VARIANT_0 and the
                        // loop goes on with the next text.
                        SingletonRegistry.handleThrowable(host, e);
                    }
                }
            } catch (Throwable e) {
                SingletonRegistry.handleThrowable(SharedUtilityHost.class, e);
                return false;
            }
        }
        return false;
    }

    /**
     * Matches text against a pattern where '?' matches any single character
     * and '*' matches any sequence of characters.
     */
    public static boolean matchesWildcard(String pattern, String text) {
        char[] patternChars = pattern.toCharArray();
        char[] textChars = text.toCharArray();
        int patternEnd = patternChars.length - 1;
        int textEnd = textChars.length - 1;
        boolean hasStar = false;
        // Without any '*', the pattern must have the text's exact length and match position by
        // position, with '?' taking any character; e.g. "a?c" matches "abc" but not "abcd", and
        // two empty strings match.
        for (char c : patternChars) {
            if (c == '*') {
                hasStar = true;
                break;
            }
        }
        if (!hasStar) {
            if (patternEnd == textEnd) {
                for (int index = 0; index <= patternEnd; index++) {
                    char c = patternChars[index];
                    if (c != '?' && c != textChars[index]) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        // A one-character pattern that has a star is just "*", which matches any text, including
        // an empty one.
        if (patternEnd == 0) {
            return true;
        }
        int patternStart = 0;
        int textStart = 0;
        // Match the part before the first star.
        while (true) {
            char c = patternChars[patternStart];
            // Stops at the first star or when the text runs out. Pattern indices cannot pass that
            // star, since one exists.
            if (c == '*' || textStart > textEnd) {
                break;
            }
            if (c != '?' && c != textChars[textStart]) {
                return false;
            }
            patternStart++;
            textStart++;
        }
        // Match the part after the last star, from the end.
        while (true) {
            char c = patternChars[patternEnd];
            // The textStart > textEnd test keeps this end match from reusing characters the prefix
            // consumed; e.g. "a*a" against "a": the prefix takes the only 'a', this loop stops at
            // once, and the final loop finds the trailing 'a' and returns false.
            if (c == '*' || textStart > textEnd) {
                break;
            }
            if (c != '?' && c != textChars[textEnd]) {
                return false;
            }
            patternEnd--;
            textEnd--;
        }
        // Find each segment between stars in the remaining text.
        while (patternStart != patternEnd && textStart <= textEnd) {
            int segmentStart = patternStart + 1;
            int nextStar = segmentStart;
            while (true) {
                if (nextStar > patternEnd) {
                    nextStar = -1;
                    break;
                }
                if (patternChars[nextStar] == '*') {
                    break;
                }
                nextStar++;
            }
            // Two adjacent stars form an empty segment, so only the pattern advances.
            if (nextStar == segmentStart) {
                patternStart = segmentStart;
            } else {
                // For "*b*" against "abc", patternStart 0 and nextStar 2 give segmentLength 1.
                // Over 3 remaining characters, 'b' fails at offset 0 and fits at offset 1, so
                // found is 1, textStart becomes 2 and patternStart moves to the star at 2.
                int segmentLength = nextStar - patternStart - 1;
                int remaining = textEnd - textStart + 1;
                int offset = 0;
                int found;
                search: while (true) {
                    if (offset > remaining - segmentLength) {
                        found = -1;
                        break;
                    }
                    for (int k = 0; k < segmentLength; k++) {
                        char c = patternChars[patternStart + k + 1];
                        if (c != '?' && c != textChars[textStart + offset + k]) {
                            offset++;
                            continue search;
                        }
                    }
                    found = textStart + offset;
                    break;
                }
                // No position fits the segment, so the text cannot match.
                if (found == -1) {
                    return false;
                }
                textStart = found + segmentLength;
                patternStart = nextStar;
            }
        }
        // Whatever pattern is left, e.g. when the text ran out early, must be stars only, since a
        // star may match nothing.
        for (; patternStart <= patternEnd; patternStart++) {
            if (patternChars[patternStart] != '*') {
                return false;
            }
        }
        return true;
    }

    public static Modality toModifier(ProtoBuf.Modality kind) {
        // Null and any value not listed map to FINAL.
        if (kind == null) {
            return Modality.FINAL;
        }
        switch (kind) {
            case FINAL:
                return Modality.FINAL;
            case OPEN:
                return Modality.OPEN;
            case ABSTRACT:
                return Modality.ABSTRACT;
            case SEALED:
                return Modality.SEALED;
            default:
                return Modality.FINAL;
        }
    }

    public static String[] splitPath(String path) {
        String[] empty = SharedUtilityHost.EMPTY_STRING_ARRAY;
        if (path != null) {
            // StringTokenizer skips the empty tokens between repeated slashes, so "/a//b/" gives
            // ["a", "b"], while null or slash-only input returns the shared empty array.
            StringTokenizer tokenizer = new StringTokenizer(path, "/");
            ArrayList parts = new ArrayList<>();
            while (tokenizer.hasMoreTokens()) {
                String part = tokenizer.nextToken();
                if (part.length() > 0) {
                    parts.add(part);
                }
            }
            if (!parts.isEmpty()) {
                return (String[]) parts.toArray(empty);
            }
        }
        return empty;
    }


    public ArrayList collectTexts(View view) {
        if (SingletonRegistry.crashingObjects.contains(this)) {
            return null;
        }
        try {
            ArrayList texts = new ArrayList<>();
            // EditText is checked before TextView because it is a subclass, so editable fields
            // contribute nothing.
            if (view instanceof EditText) {
                return texts;
            }
            if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                // Only text of 1 to 99 characters is kept, lowercased; an empty or longer text
                // leaves this TextView contributing an empty list.
                if (text.length() > 0 && text.length() < 100) {
                    texts.add(text.toLowerCase());
                    return texts;
                }
            } else {
                // Any other view recurses into the children from ViewHelper.getChildViews,
                // flattening all their texts in child order.
                for (View child : ViewHelper.getChildViews(view)) {
                    texts.addAll(collectTexts(child));
                }
            }
            return texts;
        } catch (Throwable e) {
            SingletonRegistry.handleThrowable(this, e);
            return null;
        }
    }

    @Override
    public String toString() {
        // Only variant 16 has its own name; every other variant, including all the constants
        // above, uses Object.toString.
        switch (variant) {
            case 16:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }
}
