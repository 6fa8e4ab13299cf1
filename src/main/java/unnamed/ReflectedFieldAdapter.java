/*
 * Wraps a reflected Field in ReflectiveCallable, with mode2 choosing how arguments are checked.
 * With mode2 equal to 1 the array is null-checked, checked by the base class, and then checked
 * again as a list through validateList. Any other mode2 uses only the base check. The two-argument
 * constructor fixes mode2 at 0.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedFieldAdapter extends ReflectiveCallable {
  public final int mode2;

  public ReflectedFieldAdapter(Field field, boolean repeating) {
    super(field, repeating, true);
    this.mode2 = 0;
    field.getClass();
  }

  @Override
  public void validateArgs(Object[] values) {
    switch (mode2) {
      case 1:
        {
          values.getClass();
          super.validateArgs(values);
          validateList(ArrayUtils.toList(values));
          break;
        }
      default:
        super.validateArgs(values);
        break;
    }
  }

  public ReflectedFieldAdapter(Field field, boolean v, boolean repeating, int mode) {
    super(field, v, repeating);
    this.mode2 = mode;
  }
}
