/*
 * Static helpers that read typed values out of Bundles and Intents and apply line-break settings
 * to layouts and text views. The getters use the class-checked getSerializable, getParcelable,
 * getParcelableArrayList and getParcelableExtra overloads, which return null when the key is
 * missing, so callers must handle null. Each getter is tied to one fixed key and class.
 */
package unnamed;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.StaticLayout;

import com.solvirel.app.ui.StyledEditText;
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption;

import component.TextView;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleHelper {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static Serializable getSavedInputs(Bundle bundle) {
        return bundle.getSerializable("SAVED_INPUTS", Serializable.class);
    }

    public static Object getSelectedDateFromIntent(Intent intent) {
        return intent.getParcelableExtra("selected_date", TalsanoLocalDate.class);
    }

    public static Object getSelectedDate(Bundle bundle) {
        return bundle.getParcelable("selected_date", TalsanoLocalDate.class);
    }

    public static ArrayList getGroupAnswerItems(Bundle bundle) {
        return bundle.getParcelableArrayList("ANSWER_ITEMS", ParcelableGroup.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void applyLineBreakStyleToEditText(StyledEditText styledEditText) {
        styledEditText.setLineBreakStyle(3);
    }

    public static void applyLineBreakStyleToView(TextView textView) {
        textView.setLineBreakStyle(3);
    }

    public static Serializable getSelectedAnswer(Bundle bundle) {
        return bundle.getSerializable("SELECTED_ANSWER", TalsanoNpsAnswerOption.class);
    }

    public static Object getContentTypeFromIntent(Intent intent) {
        return intent.getParcelableExtra("content_type", ContentType2.class);
    }

    /**
     * Reads the upper-case SELECTED_DATE key, while getSelectedDate reads lower-case
     * selected_date; Bundle keys are case-sensitive, so neither method sees a value stored under
     * the other's key.
     */
    public static Object getSelectedDateFromBundle(Bundle bundle) {
        return bundle.getParcelable("SELECTED_DATE", TalsanoLocalDate.class);
    }

}
