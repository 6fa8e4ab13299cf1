/*
 * Parses sampling rules from JSON and collects the valid ones. of reads a JSON array and yields
 * one entry per element, in order, with null for any element whose sample_rate or max_per_second
 * fails validation. parseRules then drops the nulls. Either stage returns a shared empty result
 * when nothing is left, and SamplingRules keeps its list unmodifiable.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SamplingRules {
    public static final SamplingRules EMPTY;
    public static final AppHelpers4 cache = new AppHelpers4(20);
    /**
     * An unmodifiable view of the list handed to the constructor.
     */
    public final List rules;

    static {
        List list = Collections.EMPTY_LIST;
        EMPTY = new SamplingRules(list);
    }

    public SamplingRules(List list) {
        this.rules = Collections.unmodifiableList(list);
    }

    public static List of(JsonInput jsonInput) {
        ArrayList elements = DataUtils.parse(jsonInput).asArray().elements;
        // An empty array returns the immutable shared empty list rather than a new LinkedList.
        if (elements.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < elements.size(); i++) {
            JsonObject fields = ((JsonElement) elements.get(i)).getAsJsonObject();
            String name = Preconditions2.getString(fields, "name");
            String resource = Preconditions2.getString(fields, "resource");
            String sampleRate = Preconditions2.getString(fields, "sample_rate");
            String service = Preconditions2.getString(fields, "service");
            String maxPerSecond = Preconditions2.getString(fields, "max_per_second");
            HashMap tags = Preconditions2.getStringMap(fields);
            WildcardHelper.orWildcard(service);
            WildcardHelper.orWildcard(name);
            WildcardHelper.orWildcard(resource);
            if (tags == null) {
                Map emptyTags = Collections.EMPTY_MAP;
            }
            AppHelpers4 appHelpers4 = cache;
            // an invalid rate or limit leaves a null entry for this rule
            SamplingRule samplingRule = null;
            parse:
            {
                // A missing sample_rate passes. A present one must parse and lie in 0 to 1
                // inclusive, so "0.5" and "1" pass while "1.5" or "abc" leave the entry null.
                if (sampleRate != null) {
                    double parseDouble;
                    try {
                        parseDouble = Double.parseDouble(sampleRate);
                    } catch (NumberFormatException unused) {
                        appHelpers4.getClass();
                        break parse;
                    }
                    if (parseDouble < 0.0d || parseDouble > 1.0d) {
                        appHelpers4.getClass();
                        break parse;
                    }
                }
                if (maxPerSecond != null) {
                    try {
                        double parseDouble2 = Double.parseDouble(maxPerSecond);
                        // The limit must be a number above zero: "0" and "-2" are rejected, while
                        // "2.7" passes.
                        if (parseDouble2 <= 0.0d) {
                            appHelpers4.getClass();
                            break parse;
                        }
                        Math.max((int) parseDouble2, 1);
                    } catch (NumberFormatException unused) {
                        appHelpers4.getClass();
                        break parse;
                    }
                }
                samplingRule = new SamplingRule();
            }
            // Rejected elements still add a null, so list positions match array positions.
            linkedList.add(samplingRule);
        }
        return linkedList;
    }

    public static SamplingRules parseRules(List list) {
        SamplingRules empty = EMPTY;
        // Null or empty input returns the shared EMPTY instance.
        if (list == null || list.isEmpty()) {
            return empty;
        }
        List arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SamplingRule samplingRule = (SamplingRule) it.next();
            if (samplingRule != null) {
                arrayList.add(samplingRule);
            }
        }
        // If every entry was null, the result is EMPTY, the same as having no rules.
        if (arrayList.isEmpty()) {
            return empty;
        }
        return new SamplingRules(arrayList);
    }
}
