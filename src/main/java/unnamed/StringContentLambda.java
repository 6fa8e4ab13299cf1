/*
 * Two-argument function that renders one string in Compose, with id choosing how: 0 a gallery
 * section header, 1 a gallery subheader, 2 plain text, 3 title-styled text in the theme color, 4
 * body-styled text, and any other id caption-styled text. invoke takes a Composer and, for ids
 * other than 0 and 1, an Integer change mask. It always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
   public final int id;
   public final String content;

   public StringContentLambda(String content, int id) {
      this.id = id;
      this.content = content;
   }

   /**
    * Works the same as the two-argument constructor; the middle int is ignored.
    */
   public StringContentLambda(String content, int ignored, int id) {
      this.id = id;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.id) {
      case 0: {
         Composer composer = (Composer)composerArg;
         // Ids 0 and 1 never read changedArg; the gallery composable gets the composer, the result
         // of spreadBits(7) and the content.
         ComponentGallery.SectionHeader(composer, UiHelpers2.spreadBits(7), this.content);
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         ComponentGallery.SubHeader(composer, UiHelpers2.spreadBits(7), this.content);
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // When the mask's low two bits equal 2, the parameters are reported unchanged; if the
         // composer then allows skipping, no text is emitted and the group is skipped.
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextComposables.Text(this.content, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Style and color are read from theme composition locals each time the body runs, so
            // theme changes reach the text.
            TextAppearance style = ((AppTypography)composer.consume(ThemeProvider.ThemeShapesLocal)).titleStyle;
            long color = ((LocalColors)composer.consume(ThemeProvider.ThemeColorsLocal)).value;
            TextComposables.Text(this.content, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextAppearance style = ((AppTypography)composer.consume(ThemeProvider.ThemeShapesLocal)).bodyStyle;
            TextComposables.Text(this.content, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      // Any id outside 0 through 4 ends up here and is rendered with the caption style.
      default: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextAppearance style = ((AppTypography)composer.consume(ThemeProvider.ThemeShapesLocal)).captionStyle;
            TextComposables.Text(this.content, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, style, composer, 0, 24960, 110590);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
