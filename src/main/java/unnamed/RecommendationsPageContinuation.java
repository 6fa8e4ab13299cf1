/*
 * Coroutine state for AccountRepository.buildRecommendationsPage, saving a response and a string
 * across suspension points together with the label and the last result.
 */
package unnamed;

import com.solvirel.api.models.ConversationalRecommendationsModulesResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RecommendationsPageContinuation extends ContinuationImpl {
   public ConversationalRecommendationsModulesResponse savedResponse;
   public String savedString;
   public Object result;
   public int label;
   public final AccountRepository outer;

   public RecommendationsPageContinuation(AccountRepository repository, Continuation completion) {
      super(completion);
      this.outer = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this object as a resumption, so buildRecommendationsPage can
      // tell it apart from a fresh call and go on from the stored label.
      this.label |= Integer.MIN_VALUE;
      return this.outer.buildRecommendationsPage(null, this);
   }
}
