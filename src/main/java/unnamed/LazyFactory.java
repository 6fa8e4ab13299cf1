/*
 * Lazily builds one of several unrelated objects, chosen by the kind fixed at construction, each
 * time invoke runs. Kinds 0, 2, 5 and 6 return constants, 1 and the default build plain objects, 3
 * goes through InstanceRegistry, 4 sizes a disk cache in the system temporary directory, and 7
 * picks a window layout backend.
 */
package unnamed;

import android.os.StatFs;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
   public final int kind;

   /**
    * The database is ignored; this constructor fixes kind 8, which invoke handles in its default
    * branch, yielding a V3SettingsTransform.
    */
   public LazyFactory(WorkDatabase_Impl database) {
      this.kind = 8;
   }

   @Override
   public final Object invoke() {
      LayoutBackend backend = null;
      switch (this.kind) {
         case 0:
            return Boolean.TRUE;
         case 1:
            return new Typography();
         case 2:
            return Unit.INSTANCE;
         case 3: {
            LinkedHashMap instances = InstanceRegistry.instances;
            return InstanceRegistry.obtain(ConfigFactory.create(null));
         }
         case 4: {
            PackageMapper fileSystem = PackageMapper.SYSTEM;
            kotlin.coroutines.CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            FilePath directory = PackageMapper.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
            // 10 MB fallback, kept if creating the directory or reading the volume stats throws.
            long maxSize = 10485760L;
            try {
               File file = directory.toFile();
               file.mkdir();
               StatFs stats = new StatFs(file.getAbsolutePath());
               long blockCount = stats.getBlockCountLong();
               // 2% of the volume, kept between 10 MB and 250 MB
               maxSize = MathUtils.clamp((long)(0.02 * (stats.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
            } catch (Exception ignored) {
            }

            // The cache holder gets the computed or fallback size, the resolved directory, the
            // system file system and an empty coroutine context.
            return new SessionHolder(maxSize, directory, fileSystem, context);
         }
         case 5:
            return Unit.INSTANCE;
         case 6:
            return Unit.INSTANCE;
         case 7:
            // Any Throwable while probing the extensions leaves backend null, so this kind returns
            // null when no window layout support is available.
            try {
               ClassLoader classLoader = WindowExtensionsLoader.class.getClassLoader();
               LayoutComponentProvider provider;
               if (classLoader != null) {
                  provider = new LayoutComponentProvider(classLoader, new LayoutConsumerAdapter(classLoader, 0));
               } else {
                  provider = null;
               }

               if (provider != null) {
                  WindowLayoutComponent component = provider.getWindowLayoutComponent();
                  if (component != null) {
                     LayoutConsumerAdapter adapter = new LayoutConsumerAdapter(classLoader, 0);
                     // With level 7, the checks below select LayoutBackendV6; a level of 0 or
                     // below falls through to the plain LayoutBackend.
                     int level = ExtensionsLevel.current();
                     // Pick the backend matching the available extensions level
                     backend = level >= 9 ? new LayoutBackendV9(component, adapter)
                           : level >= 6 ? new LayoutBackendV6(component, adapter)
                           : level >= 2 ? new LayoutBackendV2(component, adapter)
                           : level == 1 ? new LayoutBackendV1(component, adapter) : new LayoutBackend();
                  }
               }
            } catch (Throwable ignored) {
            }

            return backend;
         default:
            return new V3SettingsTransform(0);
      }
   }

   public LazyFactory(int kind) {
      this.kind = kind;
   }
}
