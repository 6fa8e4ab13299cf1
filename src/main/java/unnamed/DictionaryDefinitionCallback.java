/*
 * Receives the result of a dictionary lookup for one word and fills the owning popup with it. On a
 * definition it shows the system bars, fades the container in, sets the word, an optional
 * pronunciation and the definition with its part of speech in bold, wires a tap handler for the
 * word and logs a view event. With no definition a visible container is faded out, and errors go
 * to the fatal logger.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

import io.reactivex.observers.DisposableMaybeObserver;

@SuppressWarnings("StaticMethodOnlyUsedInOneClass")
public final class DictionaryDefinitionCallback extends DisposableMaybeObserver<Object> {
    public final DictionaryPopup owner;
    public final String word;

    public DictionaryDefinitionCallback(DictionaryPopup owner, String word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public final void onSuccess(Object result) {
        WordDefinition definition = (WordDefinition) result;
        DictionaryPopup popup = owner;
        TextView pronunciationView = popup.pronunciationView;
        View container = popup.container;
        // The snackbar is dismissed before either branch, so it goes away whether or not a
        // definition came back.
        popup.dismissSnackbar();
        if (definition != null) {
            String pronunciation = definition.getPronunciation();
            String partOfSpeech = definition.getPartOfSpeech();

            UiUtils.setSystemBarsVisible(popup.activity, true);
            container.setVisibility(View.VISIBLE);
            container.startAnimation(popup.fadeInAnimation);
            popup.wordView.setText(definition.getWord());
            if (pronunciation != null) {
                pronunciationView.setVisibility(View.VISIBLE);
                pronunciationView.setText(pronunciationView.getContext().getString(R.string.dictionary_pronunciation_format, pronunciation));
            } else {
                // GONE rather than INVISIBLE, so a missing pronunciation frees its space in the
                // layout.
                pronunciationView.setVisibility(View.GONE);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(partOfSpeech)) {
                ssb.append(partOfSpeech);
                // The span is set before the space and definition are appended, and exclusive
                // bounds keep later text out of it; for noun, only noun is bold.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(" ");
            }
            ssb.append(definition.getDefinition());
            popup.definitionView.setText(ssb);
            container.setOnClickListener(new ClickHandler2(7, popup, word));

            popup.analyticsLogger.log("DICTIONARY_SHORT_DEFINITION_VIEW", AppHelpers3.createParamsMap("reader_version", "1.0"), false);
        } else if (container.getVisibility() == View.VISIBLE) {
            container.startAnimation(popup.fadeOutAnimation);
        }
    }

    @Override
    public final void onError(Throwable e) {
        Logger.logFatalError(e);
    }

    @Override
    public final void onComplete() {

    }
}
