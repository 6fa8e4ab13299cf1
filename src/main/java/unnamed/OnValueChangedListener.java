package unnamed;

/**
 * Told when the up or the down button of an UpDownControl is clicked.
 */
public interface OnValueChangedListener {
    void onUp();

    void onDown();
}
