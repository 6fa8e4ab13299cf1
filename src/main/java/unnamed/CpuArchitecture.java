/*
 * Lists CPU architectures and maps Android ABI names to some of them.
 */
package unnamed;

import java.util.HashMap;

public enum CpuArchitecture {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;

    public static final HashMap abiByName;

    static {
        // Only these four ABI names are mapped; any other name finds no entry.
        HashMap map = new HashMap(4);
        abiByName = map;
        map.put("armeabi-v7a", ARMV7);
        map.put("armeabi", ARMV6);
        map.put("arm64-v8a", ARM64);
        map.put("x86", X86_32);
    }
}
