/*
 * Text context-menu entry: the key is passed to the base class, and the entry also holds a label,
 * an int icon and a click handler.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends ValueHolder2 {
   public final String label;
   public final int leadingIcon;
   public final Function1 onClick;

   public TextContextMenuItem(Object key, String label, int leadingIcon, Function1 onClick) {
      super(key);
      this.label = label;
      this.leadingIcon = leadingIcon;
      this.onClick = onClick;
   }

   /**
    * onClick is left out, so two items that differ only in their handler print the same text.
    */
   public final String toString() {
      StringBuilder builder = new StringBuilder("TextContextMenuItem(key=");
      // The key is read back from the value field the base constructor stored.
      builder.append(super.value);
      builder.append(", label=\"");
      builder.append(this.label);
      builder.append("\", leadingIcon=");
      builder.append(this.leadingIcon);
      builder.append(')');
      return builder.toString();
   }
}
