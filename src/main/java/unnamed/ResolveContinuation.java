/*
 * Combines a thumbnail scope, an account session and a paywall state into one ResolvedAccountState
 * that records whether the session has an active plan. invoke copies its three arguments into a
 * fresh instance and runs the body immediately, so no values carry over from one call to the next.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function4;

public final class ResolveContinuation extends ieg implements Function4 {
   public AccountInfoEntity session;
   public PaywallState state;
   public ThumbnailData scope;

   public ResolveContinuation(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      xt4 suspended = xt4.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ThumbnailData scope = this.scope;
      AccountInfoEntity session = this.session;
      PaywallState state = this.state;
      PaymentPlanEntity plan;
      // The flag is true only when the session is non-null, its membership plan is non-null and
      // isPlanActive accepts that plan. A null session or null plan gives false without calling
      // isPlanActive.
      if (session != null && (plan = session.membershipInfo.plan) != null && AbstractModelBase.isPlanActive(plan)) {
         // Both branches build plan details the same way, even when the session is null; only the
         // final flag differs.
         return new ResolvedAccountState(scope, AbstractModelBase.buildPlanDetails(scope, session), state, session, true);
      } else {
         return new ResolvedAccountState(scope, AbstractModelBase.buildPlanDetails(scope, session), state, session, false);
      }
   }

   @Override
   public final Object invoke(Object scope, Object session, Object state, Object completion) {
      ResolveContinuation continuation = new ResolveContinuation(4, (Continuation)completion);
      continuation.scope = (ThumbnailData)scope;
      continuation.session = (AccountInfoEntity)session;
      continuation.state = (PaywallState)state;
      return continuation.invokeSuspend(Unit.INSTANCE);
   }
}
