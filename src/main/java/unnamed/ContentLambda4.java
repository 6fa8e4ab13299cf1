/*
 * Stores the arguments for one Closeables.compose call and repeats that call each time it is
 * invoked with a Composer, always returning Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 implements Function2 {
   public final Modifier modifier;
   public final TransitionHolder state;
   public final MutableState onClick;
   public final ElementSource colors;
   public final Shape2 typography;
   public final long seed;
   public final float elevation;
   public final ComposableLambdaImpl shapes;

   /**
    * The trailing int parameter is accepted but not kept; invoke builds its own mask.
    */
   public ContentLambda4(
      Modifier modifier,
      TransitionHolder state,
      MutableState onClick,
      ElementSource colors,
      Shape2 typography,
      long seed,
      float elevation,
      ComposableLambdaImpl shapes,
      int changed
   ) {
      this.modifier = modifier;
      this.state = state;
      this.onClick = onClick;
      this.colors = colors;
      this.typography = typography;
      this.seed = seed;
      this.elevation = elevation;
      this.shapes = shapes;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The incoming changed argument is ignored. BitUtils.spreadBits(385) is computed on every
      // call, so each repeat gets the mask that the constant 385 yields rather than the caller's
      // flags.
      int updatedChanged = BitUtils.spreadBits(385);
      Closeables.compose(
         this.modifier,
         this.state,
         this.onClick,
         this.colors,
         this.typography,
         this.seed,
         this.elevation,
         this.shapes,
         composer,
         updatedChanged
      );
      // Kotlin Function2 needs an object result, so Unit stands for no value.
      return Unit.INSTANCE;
   }
}
