package unnamed;

import java.nio.charset.Charset;

/**
 * Library twin, kept out of the build: protobuf-lite's ManifestSchemaFactory
 * constructor (a composite of the generated and descriptor message-info factories), moved word for
 * word from unnamed/NotificationDelegate.java (the int constructor's default branch, which only
 * ProtoSchemaRegistry, itself a copy of protobuf's Protobuf class, built as kind 1) with the
 * defaultConfig field it reads.
 */
public final class ManifestSchemaFactory {
    public static final GeneratedRegistry defaultConfig = new GeneratedRegistry(1);
    public Object target;

    public ManifestSchemaFactory() {
            ProtoSchemaRegistry schemaRegistry = ProtoSchemaRegistry.INSTANCE;
            ClassRegistry classRegistry = defaultConfig;
            try {
                // This reflective lookup may fail for any reason, since the class may be
                // absent. Any exception is swallowed and defaultConfig stays in place.
                classRegistry = (ClassRegistry) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
            } catch (Exception unused) {
            }
            // GeneratedRegistry.SHARED always comes first in the array, ahead of whichever
            // registry the lookup produced.
            ClassRegistry[] classRegistryArr = {GeneratedRegistry.SHARED, classRegistry};
            CompositeRegistry compositeRegistry = new CompositeRegistry();
            compositeRegistry.registries = classRegistryArr;
            Charset charset = ProtoCharsets.DEFAULT_CHARSET;
            this.target = compositeRegistry;
            return;
    }
}
