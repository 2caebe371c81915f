package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the image cropper library (com.theartofdev.edmodo:android-image-cropper, not served here): the
 * members the app calls. The builder starts CropImageActivity, which crops the picture to the fixed aspect ratio
 * and returns the cropped file's Uri in the result, as the library's activity does.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO = "CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    public static ActivityBuilder activity() {
        // Without a source the library lets the user pick a picture; here the crop activity
        // answers the error code.
        return new ActivityBuilder(null);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    // The crop result carried by the activity's result intent, or null for another intent.
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !data.hasExtra(CROP_IMAGE_EXTRA_RESULT)) {
            return null;
        }
        return new ActivityResult(data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private boolean fixAspectRatio;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        // The guidelines are drawn over the crop window of the library's screen; this stand-in shows none.
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            // Ignored here; the library passes the mode to its crop view.
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_SOURCE, source)
                    .putExtra(CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
        }

        // The result comes back to the fragment's onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        public final Uri uri;
        public final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }
    }
}
