package checks;

public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming what when value is null. */
    public static void checkNotNull(Object value, String what) {
        if (value == null) {
            throw new NullPointerException(what + " must not be null");
        }
    }
}
