/*
 * Invokes a constructor reflectively with a fixed receiver placed before the caller's arguments.
 * The constructor computes the exposed parameter types by dropping the leading receiver slot, and
 * for any variant other than 1 the trailing slot as well. call then rebuilds the full argument
 * list in that same layout before newInstance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class BoundConstructorCaller extends ReflectionCaller implements BoundReceiverCaller {
  public final int variant;
  public final Object receiver;
  
  public BoundConstructorCaller(Constructor constructor, Object receiver, int variant) {
    super(constructor, constructor.getDeclaringClass(), null, parameterTypes(constructor, variant));
    this.variant = variant;
    this.receiver = receiver;
  }
  
  // Variant 1 drops only the first parameter type; otherwise the first and last are dropped.
  private static Type[] parameterTypes(Constructor constructor, int variant) {
    Type[] types = constructor.getGenericParameterTypes();
    if (variant == 1) {
      // For example, the types (A, B, C) become (B, C), and one or no types give an empty array.
      return (Type[]) ((types.length <= 1) ? new Type[0] : ArrayUtils.sliceRange(1, types.length, types));
    }
    // For example, the types (A, B, C) become (B), and two or fewer types give an empty array.
    return (Type[]) ((types.length <= 2) ? new Type[0] : ArrayUtils.sliceRange(1, types.length - 1, types));
  }
  
  @Override
  public final Object call(Object[] args) throws IllegalAccessException, InstantiationException,
      InvocationTargetException {
    int variant = this.variant;
    Object receiver = this.receiver;
    Member member = this.member;

    switch (variant) {
      case 0: {
          // checkArguments runs on the caller's arguments alone, before the receiver is prepended.
          checkArguments(args);
          Constructor constructor = (Constructor) member;
          MultiAdapter builder = new MultiAdapter(3);
          builder.append(receiver);
          builder.addAllItems((Object[]) args);
          // A null fills the trailing parameter that was left out of the exposed types.
          builder.append(null);
          ArrayList<Object> arguments = (ArrayList) builder.target;
          return constructor.newInstance(arguments.toArray(new Object[arguments.size()]));
      }
      default: {
          checkArguments(args);
          Constructor constructor = (Constructor) member;
          MultiAdapter builder = new MultiAdapter(2);
          builder.append(receiver);
          builder.addAllItems((Object[]) args);
          ArrayList<Object> arguments = (ArrayList) builder.target;
          return constructor.newInstance(arguments.toArray(new Object[arguments.size()]));
      }
    }
  }
}
