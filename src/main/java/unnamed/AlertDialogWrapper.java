/*
 * Builds an alert dialog's views from a controller that holds its configured title, message, icon,
 * buttons, list and custom view. The constructor resolves the theme and creates the controller.
 * onCreate then sets the controller's layout, fills in each panel and hides any panel with nothing
 * to show. It also writes the views it finds back into the controller so later calls can reach
 * them. Key events go first to the controller's scroll view, and setTitle updates both the stored
 * title and, once onCreate has stored it, the title view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;

public final class AlertDialogWrapper extends DialogBase implements DialogInterface {

	public final AlertDialogController controller;

	/**
	 * The theme is resolved before the superclass sees it, and the controller is built after super
	 * so it can take this dialog's context and window.
	 */
	public AlertDialogWrapper(ContextThemeWrapper context, int themeResId) {
		super(
				context,
				resolveDialogTheme(themeResId, context)
		);
		this.controller = new AlertDialogController(getContext(), this, getWindow());
	}

	/**
	 * A value whose top byte is at least 1 is returned unchanged; for example 0x7F0E0001 shifts to
	 * 0x7F. A smaller value such as 0 is replaced by the theme's alertDialogTheme attribute, with
	 * references followed because the last argument is true.
	 */
	public static int resolveDialogTheme(int resId, Context context) {
		if ((resId >>> 24) >= 0x01) { // start of real resource IDs.
			return resId;
		} else {
			final TypedValue outValue = new TypedValue();
			context.getTheme().resolveAttribute(
					R.attr.alertDialogTheme, 
					outValue, 
					true
			);
			return outValue.resourceId;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AlertDialogController al = controller;
		// The layout must be set before any findViewById call below, because every panel lookup
		// searches the window's inflated content.
		int layoutResource = al.layoutResId;
		setContentView(layoutResource);
		final Context context = al.context;
		final Window window = al.window;

		// Default panels come from the parent panel; customPanel is cast to ViewGroup so it can be
		// hidden and searched for replacement panels.
		final View parentPanel = window.findViewById(R.id.parentPanel);
		final View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
		final View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
		final View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
		final ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);

		boolean hasCustomPanel = false;
		View customView = al.customView;
		if (customView != null) {
			hasCustomPanel = true;
		}
		// Without an editable custom view, keep the input method from taking focus.
		final boolean necessity = hasCustomPanel && AlertDialogController.hasEditableText(customView);
		if (!necessity) {
			window.setFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
			);
		}

		if (hasCustomPanel) {
			FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
			custom.addView(customView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			));
			if (al.hasCustomPadding) {
				custom.setPadding(0, 0, 0, 0);
			}
			// With a list view present, the custom panel gets no weight.
			if (al.listView != null) {
				((LinearLayoutCompat.LayoutParams) customPanel.getLayoutParams()).weight = 0;
			}
		} else {
			customPanel.setVisibility(View.GONE);
		}

		// Replacement panels are searched for inside the custom panel even when it has been
		// hidden; whatever inflateOrReplace returns for each pair is what the rest of onCreate
		// fills in.
		final View customTopPanel = customPanel.findViewById(R.id.topPanel);
		final View customContentPanel = customPanel.findViewById(R.id.contentPanel);
		final View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);

		final ViewGroup topPanel = AlertDialogController.inflateOrReplace(customTopPanel, defaultTopPanel);
		final ViewGroup contentPanel = AlertDialogController.inflateOrReplace(customContentPanel, defaultContentPanel);
		final ViewGroup buttonPanel = AlertDialogController.inflateOrReplace(customButtonPanel, defaultButtonPanel);
		//set ptr. to scrolling panel.
		final NestedScrollView scrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
		// The scroll view is stored on the controller so onKeyDown and onKeyUp can hand key events
		// to it; it is made non-focusable and kept out of nested scrolling.
		al.scrollView = scrollView;
		scrollView.setFocusable(false);
		scrollView.setNestedScrollingEnabled(false);

		// A layout without a message view skips this whole block, leaving the content panel as
		// inflated.
		final TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
		al.messageView = messageView;
		if (messageView != null) {
			if (al.message != null) {
				messageView.setText(al.message);
			} else {
				messageView.setVisibility(View.GONE);
				// The message view is taken out of the scroll view, so a dialog without a message
				// keeps no empty text inside the scroller.
				scrollView.removeView(al.messageView);
				if (al.listView != null) {
					// Put the list view in place of the scroll view.
					final ViewGroup contentScroller = (ViewGroup) scrollView.getParent();
					// Using the scroll view's index keeps the list view at the same position among
					// its siblings.
					final int contentIndex = contentScroller.indexOfChild(scrollView);
					contentScroller.removeViewAt(contentIndex);
					contentScroller.addView(al.listView, contentIndex, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT
					));
				} else {
					// if we have no list view, or message view, that means we should just hide the entire panel
					contentPanel.setVisibility(View.GONE);
				}
			}
		}

		// this sets this listener on each button
		final Button positiveButton = (Button) buttonPanel.findViewById(android.R.id.button1);
		al.positiveButton = positiveButton;
		positiveButton.setOnClickListener(al.buttonHandler);
		// buttonCount is a bit mask, not a count: positive sets 1, negative 2 and neutral 4. A
		// value of 1, 2 or 4 therefore means exactly one button is shown, while positive plus
		// neutral gives 5.
		int buttonCount = 0;
		// TextUtils.isEmpty treats null and an empty string alike, so the button is hidden in both
		// cases.
		if (TextUtils.isEmpty(al.positiveButtonText)) {
			positiveButton.setVisibility(View.GONE);
		} else {
			positiveButton.setText(al.positiveButtonText);
			positiveButton.setVisibility(View.VISIBLE);
			buttonCount |= 1;
		}

		final Button negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
		al.negativeButton = negativeButton;
		negativeButton.setOnClickListener(al.buttonHandler);
		if (TextUtils.isEmpty(al.negativeButtonText)) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setText(al.negativeButtonText);
			negativeButton.setVisibility(View.VISIBLE);
			buttonCount |= 2;
		}

		final Button neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
		al.neutralButton = neutralButton;
		neutralButton.setOnClickListener(al.buttonHandler);
		if (TextUtils.isEmpty(al.neutralButtonText)) {
			neutralButton.setVisibility(View.GONE);
		} else {
			neutralButton.setText(al.neutralButtonText);
			neutralButton.setVisibility(View.VISIBLE);
			buttonCount |= 4;
		}

		// The attribute is read from the dialog's own context theme, and any nonzero data turns
		// centering on.
		final TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(
				R.attr.alertDialogCenterButtons, 
				typedValue, 
				true
		);
		// If we only have 1 button it should be centered on the layout and
		// expand to fill 50% of the available space.
		if (typedValue.data != 0) {
			// Only single-button masks reach these branches; each cast requires the button to
			// carry LinearLayout params.
			if (buttonCount == 1) {
				final View positive = al.positiveButton;
				final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positive.getLayoutParams();
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.weight = 0.5f;
				positive.setLayoutParams(params);
			} else if (buttonCount == 2) {
				final View negative = al.negativeButton;
				final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) negative.getLayoutParams();
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.weight = 0.5f;
				negative.setLayoutParams(params);
			} else if (buttonCount == 4) {
				final View neutral = al.neutralButton;
				final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) neutral.getLayoutParams();
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.weight = 0.5f;
				neutral.setLayoutParams(params);
			}
		}
		// With no bit set the whole button panel is hidden; the visibility checks further down
		// read this state.
		if (buttonCount == 0) {
			buttonPanel.setVisibility(View.GONE);
		}
		// With a custom title view, iconView and titleView on the controller stay unset, and
		// setTitle then only stores the text.
		if (al.customTitleView != null) {
			final ViewGroup.LayoutParams titleLayoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);

			// add the inserted title view to the top panel at index 0.
			topPanel.addView(al.customTitleView, 0, titleLayoutParams);

			// hide the android base template title panel
			final View titlePanel = window.findViewById(R.id.title_template);
			titlePanel.setVisibility(View.GONE);

		} else {
			final ImageView icon = (ImageView) window.findViewById(android.R.id.icon);
			al.iconView = icon;

			// A text title needs both non-empty text and showTitle; otherwise the title template,
			// the icon and the whole top panel are hidden.
			final boolean hasTextTitle = !TextUtils.isEmpty(al.title) && al.showTitle;
			if (hasTextTitle) {

				final TextView alertTitle = (TextView) window.findViewById(R.id.alertTitle);
				// Storing the title view lets setTitle change the text after the dialog is
				// created.
				al.titleView = alertTitle;
				// fill in text.
				alertTitle.setText(al.title);

				// show prioritized icon
				if (al.iconId != 0) {
					// iconId takes priority over icon when both are set.
					FS.Resources_setImageResource(icon, al.iconId);
				} else if (al.icon != null) {
					icon.setImageDrawable(al.icon);
				} else {
					// No icon: the title takes the icon's padding and the icon is hidden.
					alertTitle.setPadding(al.iconView.getPaddingLeft(),
							al.iconView.getPaddingTop(),
							al.iconView.getPaddingRight(),
							al.iconView.getPaddingBottom());
					icon.setVisibility(View.GONE);
				}

			} else {
				final View titlePanel = window.findViewById(R.id.title_template);
				titlePanel.setVisibility(View.GONE);
				icon.setVisibility(View.GONE);
				topPanel.setVisibility(View.GONE);
			}
		}


		// update visibilities of panels.
		final boolean hasCustomPanelVisible = customPanel.getVisibility() != View.GONE;
		// These flags are read after all hiding above, so they reflect the final panel state.
		final boolean hasDialogPanel = topPanel != null && topPanel.getVisibility() != View.GONE;
		final boolean hasDialogButtons = buttonPanel.getVisibility() != View.GONE;

		if (!hasDialogButtons) {
			// Only show the text spacer when there are no buttons.
			final View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
			if (spacer != null) {
				spacer.setVisibility(View.VISIBLE);
			}
		}

		// With a visible title the scroll view clips to its padding; without one, the no-title
		// spacer is shown at the top of the content instead.
		if (hasDialogPanel) {
			final ViewGroup theScrollView = al.scrollView;
			if (theScrollView != null) {
				theScrollView.setClipToPadding(true);
			}

			// The title divider shows only with a message or a list.
			View divider = null;
			if (al.message != null || al.listView != null) {
				divider = topPanel.findViewById(R.id.titleDividerNoCustom);
			}

			if (divider != null) {
				divider.setVisibility(View.VISIBLE);
			}
		} else {
			final View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
			if (spacer != null) {
				spacer.setVisibility(View.VISIBLE);
			}
		}

		if (al.listView != null) {
			// The list view is told whether a title and buttons surround it.
			al.listView.setHasDecor(hasDialogPanel, hasDialogButtons);
		}

		if (!hasCustomPanelVisible) {
			// Prefer the list view, else the scroll view.
			final View content = al.listView != null ? al.listView : al.scrollView;
			if (content != null) {
				// Indicators are requested only for edges that have a neighbouring panel: a title
				// sets the top flag and buttons set the bottom one. The mask covers both edges, so
				// an edge that is left unset is cleared.
				final int indicators = (hasDialogPanel ? ViewCompat.SCROLL_INDICATOR_TOP : 0)
						| (hasDialogButtons ? ViewCompat.SCROLL_INDICATOR_BOTTOM : 0);
				final View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
				final View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
				content.setScrollIndicators(indicators,
						ViewCompat.SCROLL_INDICATOR_TOP | ViewCompat.SCROLL_INDICATOR_BOTTOM);
				// The separate indicator views are removed from the content panel once the content
				// view is given its own indicators.
				if (indicatorUp != null) {
					contentPanel.removeView(indicatorUp);
				}
				if (indicatorDown != null) {
					contentPanel.removeView(indicatorDown);
				}
			}
		}

		if (al.listView != null) {
			final AlertController$RecycleListView listView = al.listView;
			final ListAdapter listAdapter = al.adapter;
			if (listAdapter != null) {
				listView.setAdapter(listAdapter);
				// The adapter is set before checking so the position refers to its items; a
				// checked item of -1 or less means nothing is checked or scrolled to.
				final int position = al.checkedItem;
				if (position > -1) {
					listView.setItemChecked(position, true);
					listView.setSelection(position);
				}
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		final NestedScrollView sv = controller.scrollView;
		// The scroll view may consume scroll keys such as arrows; only events it does not consume
		// reach the default handling.
		if (sv != null && sv.executeKeyEvent(event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key releases follow the same rule as onKeyDown.
		final NestedScrollView sv = controller.scrollView;
		if (sv != null && sv.executeKeyEvent(event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final void setTitle(CharSequence title) {
		super.setTitle(title);
		// The title is stored on the controller so a later onCreate shows it, and the view is
		// updated directly when onCreate has already stored it.
		controller.title = title;
		TextView thisTitle = controller.titleView;
		if (thisTitle != null) {
			thisTitle.setText(title);
		}
	}
}
