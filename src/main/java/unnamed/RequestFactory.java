/*
 * create builds an ImmutableObjectArrayList from an int, HandleSpec and int array.
 */
package unnamed;

public interface RequestFactory {
    ImmutableObjectArrayList create(int getStart, HandleSpec requestSpec, int[] updateSpec);
}
