package util;

/** String helpers the data-binding code calls. */
public final class StringUtils {
    private StringUtils() {}

    /** The parts one after another; a null part adds nothing. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (part != null) builder.append(part);
        }
        return builder.toString();
    }
}
