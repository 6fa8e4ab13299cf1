/*
 * Reads the running Java version once, when the class loads, into VERSION, and answers version
 * checks against it.
 */
package unnamed;

import java.util.ArrayList;

public abstract class JavaVersion {
    public static final VersionNumber VERSION;
    public static final PlatformExtras EXTRAS;

    static {
        String property = System.getProperty("java.version");
        int dashIndex = property.indexOf(45);
        int patch = 0;
        // Text after the first '-' is dropped; for example, 17-ea becomes 17.
        String version = dashIndex >= 0 ? property.substring(0, dashIndex) : property;
        int minor = 0;
        int major;
        parse: {
            ArrayList parts;
            try {
                parts = JavaVersion.parseVersion(version);
                major = (Integer) parts.get(0);
                minor = 0;
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                // Any character other than a digit or a separator gives version 0.0.0.
                major = 0;
                break parse;
            }
            try {
                // Old versions look like 1.8.0, where the second part is the major version.
                if (major == 1) {
                    // For example, 1.8.0_292 parses to [1, 8, 0, 292] and becomes 8.0.292, while
                    // 17.0.2 stays 17.0.2. A bare 21 keeps minor and patch at 0 because the parts
                    // run out.
                    major = (Integer) parts.get(1);
                    minor = (Integer) parts.get(2);
                    patch = (Integer) parts.get(3);
                } else {
                    minor = (Integer) parts.get(1);
                    patch = (Integer) parts.get(2);
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                // Keeps the parts read so far.
            }
        }
        VERSION = new VersionNumber(major, minor, patch);
        EXTRAS = new PlatformExtras();
    }

    public static final boolean isAtLeast(int i, int i2) {
        VersionNumber version = VERSION;
        int major = version.major;
        int minor = version.minor;
        int patch = version.patch;
        // The second argument is compared with patch only when minor is 0. On 11.0.5,
        // isAtLeast(11, 3) is true and isAtLeast(11, 7) is false, while 11.1.0 passes any patch
        // check for major 11.
        return major > i || major == i && minor > 0 || major == i && minor == 0 && patch >= i2;
    }

    public static final boolean isMajor(int i) {
        return VERSION.major == i;
    }

    public static final ArrayList parseVersion(String string) {
        ArrayList arrayList = new ArrayList();
        int length = string.length();
        int value = 0;
        for (int index = 0; index < length; index++) {
            int charAt = string.charAt(index);
            // Digits accumulate in base 10 into the current part.
            if (charAt >= 48 && charAt <= 57) {
                value = (charAt - 48) + value * 10;
            } else {
                // Parts are separated by '.', '_' or '+'.
                if (charAt != 46 && charAt != 95 && charAt != 43) {
                    throw new NumberFormatException();
                }
                arrayList.add(Integer.valueOf(value));
                value = 0;
            }
        }
        // The last part is added after the loop, so even an empty string yields [0].
        arrayList.add(Integer.valueOf(value));
        return arrayList;
    }
}
