/*
 * Routes one-argument callbacks from a single PopupLayout by kind, and every path returns Unit.
 * The function path compares the handler's looper with the calling thread's looper to decide
 * whether to run inline or to post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.window.PopupLayout;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Обработчик событий PopupLayout: 0 — координаты, 1 — размер содержимого,
 * иначе — выполнение функции в потоке Handler слоя.
 */
public final class PopupLayoutAction extends Lambda implements Function1 {
  public final int kind;
  public final PopupLayout popupLayout;

  public PopupLayoutAction(PopupLayout popupLayout, int kind) {
    super(1);
    this.kind = kind;
    this.popupLayout = popupLayout;
  }

  @Override
  public final Object invoke(final Object object) {
    switch (kind) {
      case 0:
        // Objects.requireNonNull throws when J() returns null, so o never receives null.
        popupLayout.o(Objects.requireNonNull(((LayoutCoordinates) object).J()));
        return Unit.INSTANCE;

      case 1:
        // A new Flags carrying the same value is stored, so the layout does not keep the caller's
        // instance.
        popupLayout.setPopupContentSize_fhxjrPA(new Flags(((Flags) object).value));
        popupLayout.p();
        return Unit.INSTANCE;

      default:
        final Function0 runnable = (Function0) object;
        final Handler handler = popupLayout.getHandler();
        final Looper looper = handler != null ? handler.getLooper() : null;
        final Looper currentLooper = Looper.myLooper();
        // Runs inline when the call is already on the handler's looper. It also runs inline when
        // the layout has no handler and the calling thread has no looper, because both values are
        // then null.
        if (looper == currentLooper) {
          runnable.invoke();
        } else {
          final Handler handler2 = popupLayout.getHandler();
          // Otherwise the function is posted wrapped in a FunctionRunnable; if there is no handler
          // at this point, it is dropped.
          if (handler2 != null) {
            handler2.post(new FunctionRunnable(6, runnable));
          }
        }
        return Unit.INSTANCE;
    }
  }
}
