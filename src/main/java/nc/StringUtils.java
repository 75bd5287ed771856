package nc;

import java.io.File;

/** String checks used by the gallery DAOs. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The last path component: "/sdcard/DCIM/a.jpg" gives "a.jpg". */
    public static String getFileName(String path) {
        return isEmpty(path) ? "" : new File(path).getName();
    }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
