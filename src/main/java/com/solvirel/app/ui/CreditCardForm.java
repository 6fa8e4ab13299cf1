/*
 * Wraps an inflated card entry layout in a LinearLayout that starts hidden and reports to one
 * CardFormListener. A single text watcher on the card number, expiration and CVV fields enables
 * the submit button and hides the keyboard each time the form turns complete. Clicking submit
 * calls the listener's onSubmit, and the first focus on the card number field calls onFieldFocused
 * once. Callers then read the entered values through getCardInfo or getCardInfoOld, which both
 * validate the number, expiration and CVV in that order and throw an exception tagged with the
 * card type for the first field that fails.
 */
package com.solvirel.app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.paymentkit.views.FieldHolder;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.reader0.R;

import component.TextView;

import legacycard.LegacyCardInfo;
import unnamed.Logger;
import keyboard.KeyboardUtils;
import cardinfo.CardInfo;
import com.paymentkit.views.CardType;

public class CreditCardForm extends LinearLayout {
    public FieldHolder fieldHolder;
    Button submitButton;
    private TextView promptView;
    /**
     * Set true when the keyboard is hidden on completion and reset to false whenever an edit
     * leaves the form incomplete.
     */
    private boolean needsFocusReset;
    private EditText cardNumberEditText;

    private CardFormListener listener;

    public CreditCardForm(Context context) {
        this(context, null);
    }

    public CreditCardForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditCardForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void notifySubmit() {
        if (listener != null) {
            listener.onSubmit();
        } else {
            Logger.i("CreditCardForm", "No listener set for credit card form");
        }
    }

    private void dismissKeyboard() {
        needsFocusReset = true;
        // Assumes the view's context is an Activity; any other context makes this cast throw
        // ClassCastException.
        KeyboardUtils.hideKeyboard((Activity) getContext());
    }

    private void initViews() {
        final Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.include_credit_card, this, true);
        fieldHolder = findViewById(R.id.paymentFieldHolder);
        submitButton = findViewById(R.id.submitButton);
        promptView = findViewById(R.id.enterCardPrompt);
        submitButton.setOnClickListener(this::onSubmitClicked);

        setVisibility(View.GONE);

        TextWatcher listener = new TextWatcher() {
            // Completeness seen after the previous edit. All three fields share it because the
            // same watcher is attached to each, and it makes the enable-and-hide step fire only on
            // the change from incomplete to complete.
            private boolean wasValid;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean validNow = isFormComplete();
                // For example, typing the last CVV digit turns validNow true while wasValid is
                // still false, so the button is enabled and the keyboard hidden; later edits that
                // keep the form complete do neither again.
                if (validNow && !wasValid) {
                    submitButton.setEnabled(true);
                    dismissKeyboard();
                }

                if (!validNow) {
                    needsFocusReset = false;
                }

                wasValid = validNow;
            }
        };

        fieldHolder.getExpirationEditText().addTextChangedListener(listener);
        fieldHolder.getCVVEditText().addTextChangedListener(listener);
        fieldHolder.getExpirationEditText().setHintTextColor(ContextCompat.getColor(context, R.color.spl_color_mobile_text_disabled));
        fieldHolder.getCVVEditText().setHintTextColor(ContextCompat.getColor(context, R.color.spl_color_mobile_text_disabled));

        cardNumberEditText = fieldHolder.getCardNumHolder().getCardNumberEditText();
        cardNumberEditText.addTextChangedListener(listener);
        cardNumberEditText.setHintTextColor(ContextCompat.getColor(context, R.color.spl_color_mobile_text_disabled));
        cardNumberEditText.setHint(context.getString(R.string.CreditCardPlaceholder));
        cardNumberEditText.setOnFocusChangeListener(this::onCardNumberFocusChanged);

        if (needsFocusReset) {
            Activity activity = (Activity) context;
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
            KeyboardUtils.hideKeyboard(activity);
        }
    }

    private void onSubmitClicked(View v) {
        notifySubmit();
    }

    private void onCardNumberFocusChanged(View view, boolean hasFocus) {
        if (listener != null && hasFocus) {
            listener.onFieldFocused();
            // Removing the focus listener makes onFieldFocused fire at most once; if no listener
            // is set when focus arrives, the handler stays and can fire after setListener.
            cardNumberEditText.setOnFocusChangeListener(null);
        }
    }

    private boolean isFormComplete() {
        return fieldHolder.i();
    }

    /**
     * Returns true or throws, naming the card type taken from the card icon; the number is checked
     * before expiration and expiration before CVV, so only the first bad field is reported.
     */
    private boolean validateCard() throws CardException {
        CardType cardType = fieldHolder.getCardIcon().getCardType();
        if (!fieldHolder.getCardNumHolder().g()) {
            throw new InvalidCardNumberException(cardType);
        } else if (!fieldHolder.getExpirationEditText().i()) {
            throw new InvalidExpirationException(cardType);
        } else if (!fieldHolder.getCVVEditText().e()) {
            throw new InvalidCvvException(cardType);
        } else {
            return true;
        }
    }

    @NonNull
    public CardInfo getCardInfo() throws CardException {
        // With the easy input dev feature on, fixed values come back without validation and the
        // entered fields are ignored.
        if (DevSettings.Features.INSTANCE.getEasyCcInfoInput().isOn()) {
            return new CardInfo("4111111111111111",
                    "03",
                    "2030",
                    "737");
        } else {
            if (!validateCard())
                throw new CardException(fieldHolder.getCardIcon().getCardType());

            return new CardInfo(fieldHolder.getCardNumber(),
                    fieldHolder.getExprMonth(),
                    fieldHolder.getExprYear(),
                    fieldHolder.getCVV());
        }
    }

    @NonNull
    public LegacyCardInfo getCardInfoOld() throws CardException {
        if (!validateCard())
            throw new CardException(fieldHolder.getCardIcon().getCardType());

        // Same validation as getCardInfo but with no dev shortcut, copying the fields into the
        // public members of a LegacyCardInfo.
        LegacyCardInfo cardInfo = new LegacyCardInfo();
        cardInfo.cardNumber = fieldHolder.getCardNumber();
        cardInfo.cvv = fieldHolder.getCVV();
        cardInfo.expMonth = fieldHolder.getExprMonth();
        cardInfo.expYear = fieldHolder.getExprYear();
        return cardInfo;
    }

    public void setButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    public void setButtonText(String text) {
        submitButton.setText(text);
    }

    public void setListener(CardFormListener listener) {
        this.listener = listener;
    }

    public void setPromptText(@NonNull String promptText) {
        promptView.setText(promptText);
    }

    public interface CardFormListener {
        void onSubmit();

        void onFieldFocused();
    }
}
