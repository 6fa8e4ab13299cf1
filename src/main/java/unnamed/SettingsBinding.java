/*
 * Holds references to the views of one settings layout so that code can reach them as fields;
 * getRoot returns the rootView passed in.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.solvirel.app.ui.ExposedScrollView;
import com.solvirel.app.ui.StyledEditText;
import com.solvirel.app.ui.TextInputLayout;

import component.TextView;

public final class SettingsBinding implements ViewBinding {

	public final View rootView;
	public final View contentView;
	public final View dividerView;
	public final ExposedScrollView scrollView;
	public final StyledEditText editText;
	public final TextInputLayout textInputLayout;
	public final TextView textView;

	public SettingsBinding(
		View rootView,
		View contentView,
		View dividerView,
		ExposedScrollView scrollView,
		StyledEditText editText,
		TextInputLayout textInputLayout,
		TextView textView) {

		// Every view is supplied by the caller and stored as given; this binding never inflates or
		// looks up views itself.
		this.rootView = rootView;
		this.contentView = contentView;
		this.dividerView = dividerView;
		this.scrollView = scrollView;
		this.editText = editText;
		this.textInputLayout = textInputLayout;
		this.textView = textView;
	}

	@Override
	public final View getRoot() {

		return this.rootView;
	}
}
