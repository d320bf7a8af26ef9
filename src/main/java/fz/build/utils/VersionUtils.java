/*
 * Compares two dotted numeric version strings part by part after trimming them. A negative result
 * means the first is newer, and a positive one means the second is. Input that is not numeric
 * gives -2 instead of throwing.
 */
package fz.build.utils;

public class VersionUtils {

    /**
     * Returns -1 if version1 is higher, 1 if version2 is higher, 0 if equal,
     * and -2 if either string is not a dotted numeric version.
     */
    public static int compareVersions(String version1, String version2) {
        version1 = version1.trim();
        version2 = version2.trim();
        String regx = "[0-9]+(\\.[0-9]+)*";
        // Both strings must be digits separated by single dots, such as "1.2.10". Strings like
        // "1..2", "v1" or an empty string fail the match and return -2.
        if (version1.matches(regx) && version2.matches(regx)) {
            int result = 0;
            String[] v1 = version1.split("\\.");
            String[] v2 = version2.split("\\.");
            int v1Length = v1.length;
            int v2Length = v2.length;
            int maxLength = v1Length > v2Length ? v1Length : v2Length;
            for (int i = 0; i < maxLength; i++) {
                if (i < v1Length && i < v2Length) {
                    // A part too large for an int makes Integer.parseInt throw
                    // NumberFormatException, which this method does not catch.
                    int i1 = Integer.parseInt(v1[i]);
                    int i2 = Integer.parseInt(v2[i]);
                    if (i1 > i2) {
                        return -1;
                    } else if (i1 < i2) {
                        return 1;
                    }
                } else {
                    // Once the shorter array runs out, the longer one wins only if one of its
                    // remaining parts is nonzero. For example, "1.0.0" against "1" gives 0, and
                    // "1.0.3" against "1" gives -1.
                    if (v1Length > v2Length) {
                        for (int j = i; j < v1Length; j++) {
                            if (Integer.parseInt(v1[j]) > 0) {
                                result = -1;
                            }
                        }
                    } else if (v1Length < v2Length) {
                        for (int j = i; j < v2Length; j++) {
                            if (Integer.parseInt(v2[j]) > 0) {
                                result = 1;
                            }
                        }
                    }
                    return result;
                }
            }
            return result;
        } else {
            return -2;
        }
    }
}
