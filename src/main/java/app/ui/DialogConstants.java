package app.ui;

public final class DialogConstants {
    public static final int DEFAULT_VALUE = 0;
}
