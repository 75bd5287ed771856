package nc;

/** Date conversions for MediaStore values. */
public final class DateUtils {
    private DateUtils() {
    }

    /** MediaStore dates are in seconds; this gives milliseconds. */
    public static long toMillis(long seconds) {
        return seconds * 1000L;
    }
}
