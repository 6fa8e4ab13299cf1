/*
 * Lazily builds one of two image caches, chosen by kind, and returns it from invoke. Kind 0 builds
 * a memory cache sized as a share of the app's heap class. Every other kind returns a disk cache
 * in the app cache directory, sized from the storage volume. The disk cache is created at most
 * once per process under DiskCacheHolder.LOCK and then reused through DiskCacheHolder.instance.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CacheInitializer implements Function0 {
    public final int kind;
    public final ServiceBuilder serviceBuilder;

    public CacheInitializer(ServiceBuilder serviceBuilder, int kind) {
        this.kind = kind;
        this.serviceBuilder = serviceBuilder;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the memory branch; any other value, not just 1, reaches the default disk
        // branch.
        int i = kind;
        ServiceBuilder serviceBuilder = this.serviceBuilder;
        switch (i) {
            case 0: {
                Context context = serviceBuilder.appContext;
                Bitmap.Config[] bitmapConfigs = ImageUtils.SUPPORTED_BITMAP_CONFIGS;
                // Starts at 20% of the heap class and drops to 15% on low-RAM devices; if the
                // ActivityManager lookup throws, 20% stays.
                double ramCacheCapacityPercentage = 0.2d;
                try {
                    Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
                    // getClass() turns a null system service into a NullPointerException, which
                    // the empty catch swallows, keeping the default share.
                    systemService.getClass();
                    if (((ActivityManager) systemService).isLowRamDevice()) {
                        ramCacheCapacityPercentage = 0.15d;
                    }
                } catch (Exception e) {
                }
                CacheConfig cacheConfig = new CacheConfig(1);
                int memoryCacheCapacity;
                if (ramCacheCapacityPercentage > 0.0d) {
                    Bitmap.Config[] bitmapConfigs2 = ImageUtils.SUPPORTED_BITMAP_CONFIGS;
                    // Fallback of 256 MB used when the memory class cannot be read.
                    int memoryClassMegabytes = 256;
                    try {
                        Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
                        systemService.getClass();
                        ActivityManager activityManager = (ActivityManager) systemService;
                        // 0x100000 is the large heap application flag
                        memoryClassMegabytes = (context.getApplicationInfo().flags & 0x100000) != 0
                                ? activityManager.getLargeMemoryClass()
                                : activityManager.getMemoryClass();
                    } catch (Exception e) {
                    }
                    // Example: 0.2 * 256 * 1024 * 1024 = 53,687,091.2, truncated to 53,687,091
                    // bytes; a low-RAM device with class 128 gets 0.15 * 128 MiB = 20,132,659
                    // bytes.
                    memoryCacheCapacity = (int) (ramCacheCapacityPercentage * memoryClassMegabytes * 1024.0d * 1024.0d);
                } else {
                    memoryCacheCapacity = 0;
                }
                // ApiCallback receives a capacity only when it is positive; with zero capacity,
                // MultiCallbackHolder is built from the config alone.
                MemoryCacheLayer cacheLayer = memoryCacheCapacity > 0
                        ? new ApiCallback(memoryCacheCapacity, cacheConfig)
                        : new MultiCallbackHolder(cacheConfig);
                return new CacheWrapper(cacheLayer, cacheConfig);
            }
            default: {
                DiskCacheHolder diskCacheHolder = DiskCacheHolder.LOCK;
                Context applicationContext = serviceBuilder.appContext;
                DiskCache diskCache;
                // Holding the lock for both the check and the creation means concurrent invokes
                // build at most one DiskCache and all return the same instance.
                synchronized (diskCacheHolder) {
                    diskCache = DiskCacheHolder.instance;
                    if (diskCache == null) {
                        FileSystem fileSystem = FileSystem.SYSTEM;
                        TaskDispatcher defaultDispatcher = TaskDispatchers.DEFAULT;
                        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                        Bitmap.Config[] bitmapConfigs = ImageUtils.SUPPORTED_BITMAP_CONFIGS;
                        File cacheDir = applicationContext.getCacheDir();
                        // A null cache directory is not caught, so the IllegalStateException
                        // leaves invoke and no instance is stored.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        File file = FileSystemDirs.ensureDir(cacheDir);
                        String pathSeparator = Action2.pathSeparator;
                        Action2 cacheDirectory = SharedCallbacks.fromFile(file);
                        // 10 MiB default, kept if creating or measuring the directory throws.
                        long diskCacheSizeBytes = 10485760L;
                        try {
                            File fileHandle = cacheDirectory.toFile();
                            fileHandle.mkdir();
                            String absolutePath = fileHandle.getAbsolutePath();
                            StatFs stat = new StatFs(absolutePath);
                            // Takes 2% of the volume's total size and clamps it to 10 MiB to 250
                            // MiB; a 64 GiB volume gives 1,374,389,534 bytes, cut to 262,144,000,
                            // while a 256 MiB volume gives 5,368,709, raised to 10,485,760.
                            diskCacheSizeBytes = MathUtils.clamp(
                                    (long) (0.02 * stat.getBlockCountLong() * stat.getBlockSizeLong()), 10485760L,
                                    262144000L);
                        } catch (Exception e2) {
                        }
                        diskCache = new DiskCache(diskCacheSizeBytes, ioDispatcher, fileSystem, cacheDirectory);
                        // The instance is stored before the lock is released, so later calls skip
                        // construction.
                        DiskCacheHolder.instance = diskCache;
                    }
                }
                return diskCache;
            }
        }
    }
}
