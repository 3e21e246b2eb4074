// Stands in for cn.wandersnail.commons.util.FileUtils (wandersnail commons, not served here): a file name's
// suffix.
package cn.wandersnail.commons.util;

public final class FileUtils {
    private FileUtils() {
    }

    /** The suffix with its dot (".jpg"), or null when the name has none. */
    public static String getSuffix(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 || dot < filename.lastIndexOf('/') ? null : filename.substring(dot);
    }
}
