/*
 * Immutable holder that groups four components, the last two of the same ValueComponent type. They
 * are set once in the constructor, and the class has no other behaviour.
 */
package unnamed;

public final class QuadHolder {
  public final FirstComponent first;
  public final SecondComponent second;
  public final ValueComponent third;
  public final ValueComponent fourth;

  public QuadHolder(FirstComponent first, SecondComponent second, ValueComponent third, ValueComponent fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
