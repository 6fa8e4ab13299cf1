/*
 * Implements a no-argument Kotlin function over a receiver and naming metadata held by
 * ReflectiveBinding2. invoke() picks its action by the kind code fixed at construction, casts the
 * receiver to the type that kind expects, and always returns Unit.INSTANCE. The codes follow
 * recurring patterns: clearing validity on a ValidationCallback, submitting a fragment's answer
 * only when its validation state is success, calling reportUncheckedValidity on an answer handler,
 * calling a view method, and firing an optional stored callback.
 */
package unnamed;

import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormView;
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixFragment;
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixView;
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView;
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleFragment;
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleView;
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsFragment;
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsView;
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalFragment;
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalView;
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeFragment;
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeView;
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PointCallbackAdapter extends ReflectiveBinding2 implements Function0 {
   // selects which bound callback invoke() runs
   public final int kind;

   /**
    * The arguments reach the superclass reordered as (arity, flags, owner, receiver, name,
    * signature), so flags is passed sixth here but second to super.
    */
   public PointCallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, flags, owner, receiver, name, signature);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // kind and the receiver's type must agree. A mismatch is not caught at construction; it
      // throws ClassCastException only when invoke runs.
      switch (this.kind) {
         case 0:
            {
               MicroSurveyPointFormView receiver = (MicroSurveyPointFormView) this.receiver;
               int unused = MicroSurveyPointFormView.O;
               receiver.b();
               return Unit.INSTANCE;
            }
         case 1:
            {
               // Kind 1 repeats kind 0 exactly; both require a MicroSurveyPointFormView receiver.
               MicroSurveyPointFormView receiver = (MicroSurveyPointFormView) this.receiver;
               int unused = MicroSurveyPointFormView.O;
               receiver.b();
               return Unit.INSTANCE;
            }
         case 2:
            ((ValidationCallback) this.receiver).setValid(false);
            return Unit.INSTANCE;
         case 3:
            {
               MicroSurveyPointMatrixFragment receiver = (MicroSurveyPointMatrixFragment) this.receiver;
               // The answer is forwarded only when the validation state reports success; otherwise
               // nothing happens and Unit is still returned. l() is called again for the answer
               // rather than reused.
               if (receiver.l().getCurrentValidationState().isSuccess()) {
                  receiver.i().onAnswerSelected(receiver.l().getAnswer());
               }
               return Unit.INSTANCE;
            }
         case 4:
            ((AnswerHandlerBase) this.receiver).reportUncheckedValidity();
            return Unit.INSTANCE;
         case 5:
            {
               MicroSurveyPointMatrixView receiver = (MicroSurveyPointMatrixView) this.receiver;
               int unused = MicroSurveyPointMatrixView.O;
               receiver.b();
               return Unit.INSTANCE;
            }
         case 6:
            {
               // Kind 6 repeats kind 5 on a MicroSurveyPointMatrixView; the other view kinds also
               // come in identical pairs.
               MicroSurveyPointMatrixView receiver = (MicroSurveyPointMatrixView) this.receiver;
               int unused = MicroSurveyPointMatrixView.O;
               receiver.b();
               return Unit.INSTANCE;
            }
         case 7:
            {
               // The field e is read once into a local, so the null check and the call see the
               // same value; a null callback makes this kind do nothing.
               Function0 callback = ((MicroSurveyPointMultipleContentView) this.receiver).e;
               if (callback != null) {
                  callback.invoke();
               }
               return Unit.INSTANCE;
            }
         case 8:
            ((ValidationCallback) this.receiver).setValid(false);
            return Unit.INSTANCE;
         case 9:
            {
               // Runs the same guarded submission as kind 3, here for a
               // MicroSurveyPointMultipleFragment receiver.
               MicroSurveyPointMultipleFragment receiver = (MicroSurveyPointMultipleFragment) this.receiver;
               if (receiver.l().getCurrentValidationState().isSuccess()) {
                  receiver.i().onAnswerSelected(receiver.l().getAnswer());
               }
               return Unit.INSTANCE;
            }
         case 10:
            ((AnswerHandlerBase) this.receiver).reportUncheckedValidity();
            return Unit.INSTANCE;
         case 11:
            {
               MicroSurveyPointMultipleView receiver = (MicroSurveyPointMultipleView) this.receiver;
               int unused = MicroSurveyPointMultipleView.O;
               receiver.b();
               return Unit.INSTANCE;
            }
         case 12:
            {
               MicroSurveyPointMultipleView receiver = (MicroSurveyPointMultipleView) this.receiver;
               int unused = MicroSurveyPointMultipleView.O;
               receiver.b();
               return Unit.INSTANCE;
            }
         case 13:
            ((ValidationCallback) this.receiver).setValid(false);
            return Unit.INSTANCE;
         case 14:
            {
               MicroSurveyPointNpsFragment receiver = (MicroSurveyPointNpsFragment) this.receiver;
               if (receiver.l().getCurrentValidationState().isSuccess()) {
                  receiver.i().onAnswerSelected(receiver.l().getAnswer());
               }
               return Unit.INSTANCE;
            }
         case 15:
            ((AnswerHandlerBase) this.receiver).reportUncheckedValidity();
            return Unit.INSTANCE;
         case 16:
            {
               // The NPS, numerical and shape view kinds call d(), while the form, matrix and
               // multiple view kinds call b().
               MicroSurveyPointNpsView receiver = (MicroSurveyPointNpsView) this.receiver;
               int unused = MicroSurveyPointNpsView.P;
               receiver.d();
               return Unit.INSTANCE;
            }
         case 17:
            {
               MicroSurveyPointNpsView receiver = (MicroSurveyPointNpsView) this.receiver;
               int unused = MicroSurveyPointNpsView.P;
               receiver.d();
               return Unit.INSTANCE;
            }
         case 18:
            ((ValidationCallback) this.receiver).setValid(false);
            return Unit.INSTANCE;
         case 19:
            {
               MicroSurveyPointNumericalFragment receiver = (MicroSurveyPointNumericalFragment) this.receiver;
               if (receiver.l().getCurrentValidationState().isSuccess()) {
                  receiver.i().onAnswerSelected(receiver.l().getAnswer());
               }
               return Unit.INSTANCE;
            }
         case 20:
            ((AnswerHandlerBase) this.receiver).reportUncheckedValidity();
            return Unit.INSTANCE;
         case 21:
            {
               MicroSurveyPointNumericalView receiver = (MicroSurveyPointNumericalView) this.receiver;
               int unused = MicroSurveyPointNumericalView.P;
               receiver.d();
               return Unit.INSTANCE;
            }
         case 22:
            {
               MicroSurveyPointNumericalView receiver = (MicroSurveyPointNumericalView) this.receiver;
               int unused = MicroSurveyPointNumericalView.P;
               receiver.d();
               return Unit.INSTANCE;
            }
         case 23:
            ((ValidationCallback) this.receiver).setValid(false);
            return Unit.INSTANCE;
         case 24:
            {
               MicroSurveyPointShapeFragment receiver = (MicroSurveyPointShapeFragment) this.receiver;
               if (receiver.l().getCurrentValidationState().isSuccess()) {
                  receiver.i().onAnswerSelected(receiver.l().getAnswer());
               }
               return Unit.INSTANCE;
            }
         case 25:
            ((AnswerHandlerBase) this.receiver).reportUncheckedValidity();
            return Unit.INSTANCE;
         case 26:
            {
               MicroSurveyPointShapeView receiver = (MicroSurveyPointShapeView) this.receiver;
               int unused = MicroSurveyPointShapeView.P;
               receiver.d();
               return Unit.INSTANCE;
            }
         case 27:
            {
               MicroSurveyPointShapeView receiver = (MicroSurveyPointShapeView) this.receiver;
               int unused = MicroSurveyPointShapeView.P;
               receiver.d();
               return Unit.INSTANCE;
            }
         case 28:
            {
               MicroSurveyPointSingleContentView receiver = (MicroSurveyPointSingleContentView) this.receiver;
               int unused = MicroSurveyPointSingleContentView.M;
               // As in kind 7, a null e is skipped rather than invoked.
               Function0 callback = receiver.e;
               if (callback != null) {
                  callback.invoke();
               }
               return Unit.INSTANCE;
            }
         // Kind 29 and any code not listed land here, so an unknown code clears validity on a
         // ValidationCallback receiver rather than failing.
         default:
            ((ValidationCallback) this.receiver).setValid(false);
            return Unit.INSTANCE;
      }
   }
}
