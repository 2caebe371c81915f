/*
 * Static helpers for preferences, connectivity, emptiness checks, text formatting and device
 * state. Many methods only call another under a different name: isNetworkConnected and
 * isNetworkAvailable return isOnline, and the list and string checks end in the two isEmpty
 * overloads. getString needs init to have set the static context first. The other helpers take
 * their context or view as a parameter.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared helpers. Several jobs are called under more than one name; each name is kept.
 */
public class AppUtils {
    // The application context, set when a screen attaches; read by getString and the API client.
    public static Context context;

    public static void init(Context context) {
        // Storing the application context instead of the one passed in keeps this static field
        // from holding an activity.
        AppUtils.context = context.getApplicationContext();
    }

    public static SharedPreferences getPreferences(Context context) {
        // All callers share this one private file, so LoginManager and BaseViewModel see the same
        // keys.
        return context.getSharedPreferences("login-check", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isOnline(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    public static String getString(@StringRes int id) {
        // context starts null, so this throws NullPointerException until init has run.
        return context.getString(id);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, whitespace alone counts here: "  " is blank but not empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    // Kotlin's Unit stands for "no value" as null does.
    public static boolean isEmptyValue(Object value) {
        // Other objects are judged by their toString. The number 0 is therefore not empty, while a
        // string of spaces is.
        return value == null || value instanceof kotlin.Unit || isBlank(value.toString());
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return isBlank(editText.getText().toString());
    }

    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the encoded PNG on one line, with no newline characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // Server times ("yyyy-MM-dd HH:mm:ss") as the user reads them; any other text is shown as it is.
    public static String formatDateTime(String dateTime) {
        try {
            // Parsing with Locale.US makes reading independent of the device language. The output
            // uses that language's month names and AM/PM, so 14:07:00 becomes 02:07 PM.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime));
        } catch (ParseException | NullPointerException e) {
            // Either caught exception returns the input unchanged, so text such as "soon" is shown
            // as given.
            return dateTime;
        }
    }

    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    // Each word with a capital first letter.
    public static String formatName(String name) {
        StringBuilder out = new StringBuilder();
        // Splitting the trimmed name on runs of whitespace collapses repeated spaces, so "  hELLO
        // wORLD " becomes "Hello World".
        for (String word : name.trim().split("\\s+")) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(word.substring(0, 1).toUpperCase(Locale.getDefault())).append(word.substring(1).toLowerCase(Locale.getDefault()));
        }
        return out.toString();
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    // Shows the first maxLines lines followed by the label; with expandable, a tap on the text shows all of it.
    public static void makeExpandable(TextView view, int maxLines, String label, boolean expandable) {
        CharSequence full = view.getText();
        // post runs the check after layout, when getLayout and getLineCount reflect the text.
        // Without a layout, or with maxLines lines or fewer, the text stays as it is.
        view.post(() -> {
            if (view.getLayout() == null || view.getLineCount() <= maxLines) {
                return;
            }
            // The cut point is the end of line maxLines, moved back by the label length plus 4 to
            // leave room for "... " and the label. With maxLines 3, a third line ending at 120 and
            // the label "more", the cut is at 112. It never goes below 0.
            int end = Math.max(0, view.getLayout().getLineEnd(maxLines - 1) - label.length() - 4);
            view.setText(new SpannableStringBuilder(full.subSequence(0, end)).append("... ").append(label));
            if (expandable) {
                view.setOnClickListener(v -> {
                    view.setText(full);
                    // The listener is cleared after the first tap, so the text expands only once.
                    view.setOnClickListener(null);
                });
            }
        });
    }

    public static void setDescription(String description, TextView view) {
        view.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    // The app's texts in the stored LANGUAGE ("en" or "hi").
    public static void applyLanguage(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(new Locale(getPreferences(activity).getString("LANGUAGE", "en")));
        // Only lookups after this call use the new locale; texts already on screen keep their
        // language.
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    public static boolean isTablet(Context context) {
        // LARGE and XLARGE have the highest size values in the mask, so >= LARGE matches both.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
