package unnamed;

import android.view.View;

/**
 * The views of a module header row, for two layouts told apart by kind: 13 the document carousel's
 * title bar (title, subtitle, view-all button), 11 the editorial list header (created-by line,
 * description, title).
 */
public final class CarouselHolder {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final int kind;

    public CarouselHolder(View root, View first, View second, View third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
