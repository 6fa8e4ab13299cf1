/*
 * A FilterBase that accepts an input when one detail text fully matches a regex compiled once at
 * construction. Mode 0 tests the primary text and any other mode tests the secondary text.
 */
package unnamed;

import java.util.regex.Pattern;

public final class RegexPropertyMatcher extends FilterBase {
    public final int mode;
    public final Pattern pattern;

    public RegexPropertyMatcher(String str, ProbabilitySampler probabilitySampler, int i) {
        super(probabilitySampler);
        this.mode = i;
        this.pattern = Pattern.compile(str);
    }

    @Override // unnamed.FilterBase
    public final boolean accepts(FilterInput filterInput) {

        CharSequence text;
        switch (this.mode) {
            case 0:
                text = filterInput.details.primaryText;
                break;

            default:
                text = filterInput.details.secondaryText;
                break;
        }

        // matches() needs the whole text to match, so pattern "ab" rejects "abc"; a null text is
        // rejected.
        if (text != null && this.pattern.matcher(text).matches()) {
            return true;
        }
        return false;
    }
}
