/*
 * Parses Kotlin class metadata when d1 holds data: dp9.g splits d1 and d2 into a name resolver and
 * a proto, and these, with a flag for versions below 1.4.0, go to q6e.V.
 */
package unnamed;

import java.util.Objects;

import kotlin.Metadata;
import kotlin.Pair;

public final class KotlinMetadataFacade extends t9h {
    public KotlinMetadataFacade(Metadata metadata) {
        String[] strings = metadata.d1();
        // An empty d1 leaves nothing to parse, so the proto step is skipped.
        if (!(strings.length == 0)) {
            Pair pair = dp9.g(strings, metadata.d2());
            ho9 nameResolver = (ho9) pair.d;
            p9d proto = (p9d) pair.e;
            // True when the metadata version is older than 1.4.0.
            boolean isOldVersion = new eo9(metadata.mv()).a(new eo9(1, 4, 0)) < 0;
            q6e.V(proto, new ex5(nameResolver, new v8h(Objects.requireNonNull(proto.S)), boh.b, isOldVersion, null, 48));
        }
        new eo9(metadata.mv());
        metadata.xi();
    }

    public KotlinMetadataFacade() {
    }
}
