/*
 * Routes one value into one view of a CodecInfo, with the view chosen by the kind fixed at
 * construction, so a single Function1 class can serve as the setter for several observed fields.
 * invoke casts the argument to the type that kind expects, writes it to the target view, and
 * returns Unit.INSTANCE. Kinds 0, 5, 6 and the default reach their views through codecInfo.layout
 * as a FlexLayoutHelper, while kinds 1 to 4 use views held directly on codecInfo.
 */
package unnamed;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FieldBinder implements Function1 {
    /**
     * Selects the branch of invoke; values 0 to 6 have their own case, and any other value takes
     * the default branch.
     */
    public final int kind;
    public final CodecInfo codecInfo;

    public FieldBinder(CodecInfo codecInfo, int kind) {
        this.kind = kind;
        this.codecInfo = codecInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CodecInfo codecInfo = this.codecInfo;
        // The argument type must match the kind: a String for 0, 2, 3, 5 and the default, a
        // Boolean for 1, and a ThumbnailModel for 4 and 6; otherwise the cast throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                String str = (String) obj;
                ((TextView) ((FlexLayoutHelper) codecInfo.layout).store).setText(str);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                SolvirelImageView iconView = (SolvirelImageView) codecInfo.iconView;
                // Visibility is handed to PlaceholderCodec with the boxed Boolean exactly as
                // received.
                PlaceholderCodec.setVisible(iconView, bool);
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) obj;
                ((TextView) codecInfo.subtitleView).setText(str);
                return Unit.INSTANCE;
            }
            case 3: {
                String str = (String) obj;
                ((TextView) codecInfo.labelView).setText(str);
                return Unit.INSTANCE;
            }
            case 4: {
                ThumbnailModel thumbnailModel = (ThumbnailModel) obj;
                PlaceholderCodec.bindThumbnail((ThumbnailView) codecInfo.thumbnailView, thumbnailModel);
                return Unit.INSTANCE;
            }
            case 5: {
                String str = (String) obj;
                FlexLayoutHelper flexLayoutHelper = (FlexLayoutHelper) codecInfo.layout;
                ((ThumbnailView) flexLayoutHelper.items).setContentDescription(str);
                ((TextView) flexLayoutHelper.flags).setText(str);
                return Unit.INSTANCE;
            }
            case 6: {
                ThumbnailModel thumbnailModel = (ThumbnailModel) obj;
                ((ThumbnailView) ((FlexLayoutHelper) codecInfo.layout).items).setModel(thumbnailModel);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                ((TextView) ((FlexLayoutHelper) codecInfo.layout).extra).setText(str);
                return Unit.INSTANCE;
            }
        }
    }
}
