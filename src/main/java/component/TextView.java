package component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * The app's text view: an AppCompatTextView whose look can be switched in code to one of the
 * Component.TextView text styles.
 */
public class TextView extends AppCompatTextView {

	public TextView(Context context) {
		this(context, null);
	}

	public TextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** Applies a text appearance style (size, color, font ...), e.g. R.style.Component_TextView_Header2. */
	public void setTextStyle(@StyleRes int styleRes) {
		TextViewCompat.setTextAppearance(this, styleRes);
	}
}
