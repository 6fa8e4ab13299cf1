/*
 * Keeps a TextView's transformation method and input filters in step with one on/off switch for
 * emoji handling. When enabled, it wraps the current transformation in an emoji transformation and
 * appends its own emoji filter. When disabled, it unwraps the transformation and strips every
 * emoji filter. setEnabled applies both changes at once, while refreshTransformation re-applies
 * only the transformation.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewSupport extends AnalyticsMapper {
    public final EmojiFilter emojiFilter;
    public final TextView textView;
    /**
     * Starts enabled, and both wrapping methods read it on every call.
     */
    public boolean transformationEnabled = true;

    public EmojiTextViewSupport(TextView textView) {
        this.textView = textView;
        this.emojiFilter = new EmojiFilter(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.transformationEnabled;
    }

    @Override
    public final void refreshTransformation(boolean z) {
        // A false argument leaves the view untouched.
        if (z) {
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        this.transformationEnabled = z;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(getFilters(textView.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (this.transformationEnabled) {
            // A method that is already wrapped, or is a password method, is returned as is, so
            // repeated calls don't nest wrappers and password fields keep their own method.
            if ((transformationMethod instanceof EmojiTransformation) || (transformationMethod instanceof PasswordTransformationMethod)) {
                return transformationMethod;
            }
            return new EmojiTransformation(transformationMethod);
        }
        // When disabled, this unwraps one level back to the delegate; any other method, including
        // null, passes through unchanged.
        return transformationMethod instanceof EmojiTransformation ? ((EmojiTransformation) transformationMethod).delegate : transformationMethod;
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        if (this.transformationEnabled) {
            int length = inputFilterArr.length;
            int i = 0;
            while (true) {
                EmojiFilter emojiInputFilter = this.emojiFilter;
                if (i < length) {
                    // The identity check counts only this instance's own filter, so an array that
                    // already holds it is returned unchanged.
                    if (inputFilterArr[i] == emojiInputFilter) {
                        return inputFilterArr;
                    }
                    i++;
                } else {
                    // Copies into an array one element longer with the filter last; for example,
                    // two filters become three, with this one at index 2.
                    InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
                    System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
                    inputFilterArr2[length] = emojiInputFilter;
                    return inputFilterArr2;
                }
            }
        } else {
            // Records the index of every EmojiFilter, not only this instance's, so all of them are
            // removed.
            SparseArray sparseArray = new SparseArray(1);
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof EmojiFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            // If no emoji filter is found, the original array is returned without copying.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length2 = inputFilterArr.length;
            // Builds the result by skipping the recorded indexes; for example, filters [A, E, B],
            // where E is an emoji filter, yield [A, B].
            InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i3 = 0;
            for (int i4 = 0; i4 < length2; i4++) {
                if (sparseArray.indexOfKey(i4) < 0) {
                    inputFilterArr3[i3] = inputFilterArr[i4];
                    i3++;
                }
            }
            return inputFilterArr3;
        }
    }
}
