/*
 * Adapter factory that handles only ApiCall return types, building a ChannelPair with the response
 * type and a callback executor.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class hk5 extends AdapterFactory {
   public final Executor callbackExecutor;

   public hk5(Executor callbackExecutor) {
      this.callbackExecutor = callbackExecutor;
   }

   @Override
   public final ResponseAdapter create(Type returnType, Annotation[] annotations) {
      // Any other return type yields null.
      if (GeneralUtils.getRawClass(returnType) != ApiCall.class) {
         return null;
      } else if (returnType instanceof ParameterizedType) {
         final Type responseType = GeneralUtils.getTypeArgument(0, (ParameterizedType)returnType);
         // A SkipExecutor annotation replaces the executor with null.
         final Executor executor = GeneralUtils.hasAnnotation(annotations, SkipExecutor.class)
            ? null
            : this.callbackExecutor;
         return new ChannelPair(21, responseType, executor, false);
      } else {
         // A raw ApiCall names no response type, so it is reported as an error.
         ErrorReporter.fail("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
         return null;
      }
   }
}
