package unnamed;

/**
 * Where a list draws its section dividers: above the first row, and under each row by adapter
 * position.
 */
public interface DividerRules {
    boolean showsTopDivider();

    boolean showsDividerAfter(int position);
}
