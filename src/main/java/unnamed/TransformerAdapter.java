package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

/**
 * A stream step built over an ErrorRecovery. Kind 2 (DictionaryPopup's lookup) hands an error to
 * the recovery and ends the stream with the recovered value, or empty when the recovery gives no
 * value (null or an empty OptionalValue), so a failed lookup shows nothing.
 */
public final class TransformerAdapter implements MaybeTransformer<Object, Object> {
    public final ErrorRecovery recovery;
    public final int kind;

    public TransformerAdapter(ErrorRecovery recovery, int kind) {
        this.recovery = recovery;
        this.kind = kind;
    }

    @Override
    public final MaybeSource<Object> apply(Maybe<Object> upstream) {
        return upstream.onErrorResumeNext((Throwable error) -> {
            Object recovered = this.recovery.recover(error);
            if (recovered instanceof OptionalValue) {
                recovered = ((OptionalValue) recovered).value;
            }
            return recovered == null ? Maybe.empty() : Maybe.just(recovered);
        });
    }
}
