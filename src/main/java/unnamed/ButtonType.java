package unnamed;

/**
 * Kind of a design-system action button: BUTTON, the filled and outline buttons in their large
 * and small sizes, the text button and the filter button.
 */
public enum ButtonType {
    BUTTON,
    FilledLarge,
    FilledSmall,
    OutlineLarge,
    OutlineSmall,
    Text,
    Filter;
}
