/*
 * Static helpers with no shared state. applyTextAppearance reads one enum attribute from a
 * TextView's XML attributes and applies the matching text appearance style. createStatsigUser
 * converts an optional ExperimentationUser into a StatsigUser. The Statsig user carries the user
 * id, an email private attribute only when one is known, and a fixed brand entry in its custom
 * attributes.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import kotlin.collections.EmptyList;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.TextView;

import androidx.media3.common.util.ParsableByteArray;
import com.solvirel.app.reader0.R;
import com.statsig.androidsdk.StatsigUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;

public abstract class ReaderUtils {
    // resolveExceptionHandler (Coil's error-result resolution, a library member; no file calls it) stands word for
    // word in ReaderUtilsLibraryTwin.

    /**
     * Maps the enum attribute at index 0 of R.styleable.StyledTextAppearance to a component style. Values 0–26 each
     * select one style. An absent or unknown value leaves the view's current appearance untouched.
     */
    public static void applyTextAppearance(TextView view, AttributeSet attributeSet, int i) {
        // The styleable attributes are resolved from the given attribute set, with i as the
        // default style attribute; the defStyleRes of 0 means no fallback style resource is used.
        TypedArray styledAttributes = view.getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.StyledTextAppearance, i, 0);
        int integer;
        try {
            // A default of -1 is returned when the attribute is absent, and it reaches the default
            // branch, so the view keeps its current appearance.
            integer = styledAttributes.getInteger(0, -1);
        } catch (Throwable e) {
            // The TypedArray is recycled on this failure path too, and the original error is then
            // rethrown, so the array is released whether or not the read succeeds.
            styledAttributes.recycle();
            throw e;
        }
        int styleRes;
        // Example: a value of 9 resolves to SubCopy and 26 to BlockQuote8, while 27 or -1 fall
        // through to the default branch.
        switch (integer) {
            case 0:
                styleRes = R.style.Component_TextView_Header1;
                break;
            case 1:
                styleRes = R.style.Component_TextView_Header2;
                break;
            case 2:
                styleRes = R.style.Component_TextView_Header3;
                break;
            case 3:
                styleRes = R.style.Component_TextView_Header4;
                break;
            case 4:
                styleRes = R.style.Component_TextView_Header5;
                break;
            case 5:
                styleRes = R.style.Component_TextView_Body1;
                break;
            case 6:
                styleRes = R.style.Component_TextView_Body1_Bold;
                break;
            case 7:
                styleRes = R.style.Component_TextView_Body2;
                break;
            case 8:
                styleRes = R.style.Component_TextView_Body2_Bold;
                break;
            case 9:
                styleRes = R.style.Component_TextView_SubCopy;
                break;
            case 10:
                styleRes = R.style.Component_TextView_SubCopyBold;
                break;
            case 11:
                styleRes = R.style.Component_TextView_Caption;
                break;
            case 12:
                styleRes = R.style.Component_TextView_CaptionBold;
                break;
            case 13:
                styleRes = R.style.Component_TextView_LinkText1;
                break;
            case 14:
                styleRes = R.style.Component_TextView_LinkText2;
                break;
            case 15:
                styleRes = R.style.Component_TextView_Title1;
                break;
            case 16:
                styleRes = R.style.Component_TextView_Title2;
                break;
            case 17:
                styleRes = R.style.Component_TextView_Title3;
                break;
            case 18:
                styleRes = R.style.Component_TextView_Title4;
                break;
            case 19:
                styleRes = R.style.Component_TextView_BlockQuote1;
                break;
            case 20:
                styleRes = R.style.Component_TextView_BlockQuote2;
                break;
            case 21:
                styleRes = R.style.Component_TextView_BlockQuote3;
                break;
            case 22:
                styleRes = R.style.Component_TextView_BlockQuote4;
                break;
            case 23:
                styleRes = R.style.Component_TextView_BlockQuote5;
                break;
            case 24:
                styleRes = R.style.Component_TextView_BlockQuote6;
                break;
            case 25:
                styleRes = R.style.Component_TextView_BlockQuote7;
                break;
            case 26:
                styleRes = R.style.Component_TextView_BlockQuote8;
                break;
            default:
                // -1 is the sentinel for no style, and the check after recycling skips it.
                styleRes = -1;
                break;
        }
        // Recycling happens before the style is applied, because only the resolved resource id is
        // needed from here on.
        styledAttributes.recycle();
        if (styleRes > -1) {
            // TextView.setTextAppearance(int) needs API level 23 or higher.
            view.setTextAppearance(styleRes);
        }
    }

    /**
     * A null input yields a StatsigUser with a null user id and no private attributes, but the
     * brand custom attribute is still set. A user whose email is null gets an id but no email
     * entry.
     */
    public static final StatsigUser createStatsigUser(ExperimentationUser experimentationUser) {
        String email;
        if (experimentationUser != null) {
            email = experimentationUser.getEmail();
        } else {
            email = null;
        }
        StatsigUser statsigUser = new StatsigUser(experimentationUser != null ? experimentationUser.getUserId() : null);
        if (email != null) {
            // The email goes only into the private attributes map, never into the custom map, and
            // only when it is non-null.
            statsigUser.setPrivateAttributes(kotlin.collections.MapsKt.mapOf(new Pair("email", email)));
        }
        // The custom map holds a single fixed brand entry and is set on every user that this
        // method returns, whatever the input.
        statsigUser.setCustom(kotlin.collections.MapsKt.mapOf(new Pair("brand", "northshelf")));
        return statsigUser;
    }

}
