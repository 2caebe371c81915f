package app.cart;

import android.widget.EditText;

/**
 * Checks on typed text.
 */
public class TextCheckUtils {

    // Nothing but blanks typed.
    public static boolean isBlank(EditText editText) {
        // trim also strips tabs and newlines at both ends, so text made only of those counts as
        // blank.
        return editText.getText().toString().trim().isEmpty();
    }
}
