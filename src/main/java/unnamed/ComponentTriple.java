/*
 * Holds a media source, a linked component and a broadcast handler together as one immutable
 * value; each final field is set once in the constructor.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class ComponentTriple {
    public final MediaSource firstComponent;
    public final LinkedComponent secondComponent;
    public final BroadcastHandler thirdComponent;

    public ComponentTriple(MediaSource firstComponent, LinkedComponent secondComponent, BroadcastHandler thirdComponent) {
        this.firstComponent = firstComponent;
        this.secondComponent = secondComponent;
        this.thirdComponent = thirdComponent;
    }
}
