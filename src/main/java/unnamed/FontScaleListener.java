package unnamed;

/**
 * The font size stepper of the article reader's display options (DisplayOptionsController): the up
 * button makes the text larger and the down button smaller, one step at a time. Its two bodies come
 * from FontFamilySpec (increaseScale and decreaseScale, its DisplayOptionsController role).
 */
public final class FontScaleListener implements OnValueChangedListener {
   public Object delegate;

   public FontScaleListener(Object value) {
      this.delegate = value;
   }

   @Override
   public void onUp() {
      DisplayOptionsController controller = (DisplayOptionsController) this.delegate;
      // Each step changes the scale by 0.06, and no clamping happens here.
      controller.applyFontScale(controller.fontScale + 0.06F);
   }

   @Override
   public void onDown() {
      DisplayOptionsController controller = (DisplayOptionsController) this.delegate;
      controller.applyFontScale(controller.fontScale - 0.06F);
   }
}
