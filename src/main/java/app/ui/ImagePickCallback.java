/*
 * Handles four kinds of activity result, selected by op: 0 and 1 receive Boolean permission
 * results, 2 a Boolean photo-capture result, and any other value an ActivityResult from an image
 * picker. A picked or captured image is decoded into a bitmap, re-saved through
 * ImageUploadFragment.saveBitmapToUriDefaults into the fragment's outputDir, and the saved Uri is
 * opened in the CropImage activity with a fixed aspect ratio and guidelines on. If starting that
 * crop throws, cropping falls back to the source image. The fragment's imageUri, takePhotoPath and
 * outputDir are the state shared with it.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

import logging.AppLogger;
import results.UriResult;

public final class ImagePickCallback implements ActivityResultCallback {

    public final ImageUploadFragment fragment;
    /**
     * Fixed at construction; if it does not match the launcher's result type, the casts in
     * onActivityResult throw ClassCastException.
     */
    public final int op;

    @Override
    public void onActivityResult(Object value) {
        if (op != 0) {
            if (op != 1) {
                if (op != 2) {
                    ActivityResult activityResult = (ActivityResult) value;
                    Intent data = activityResult.getData();
                    // A cancelled or empty picker result does nothing and shows no message.
                    if (data != null) {
                        // Stored on the fragment first, so it stays set even if decoding below
                        // fails.
                        fragment.imageUri = data.getData();
                        if (fragment.imageUri != null) {
                            ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
                            Bitmap bitmap;
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, fragment.imageUri);
                            } catch (IOException e) {
                                // The IOException escapes unchecked and unwrapped, since
                                // onActivityResult cannot declare it.
                                throw sneakyThrow(e);
                            }
                            UriResult saved = ImageUploadFragment.saveBitmapToUriDefaults(fragment, bitmap, fragment.outputDir, null, 4);
                            try {
                                CropImage.ActivityBuilder builder = CropImage.activity((Uri) saved.uri);
                                builder.setFixAspectRatio(true);
                                builder.setGuidelines(CropImageView.Guidelines.ON);
                                // The fragment is passed as target, so the crop result returns to
                                // it.
                                builder.start(fragment.requireActivity(), fragment);
                            } catch (Exception e) {
                                // If the saved copy cannot be cropped, the originally picked Uri
                                // is cropped instead.
                                CropImage.ActivityBuilder builder = CropImage.activity(fragment.imageUri);
                                builder.setFixAspectRatio(true);
                                builder.setGuidelines(CropImageView.Guidelines.ON);
                                builder.start(fragment.requireActivity(), fragment);
                            }
                        } else {
                            Toast.makeText(fragment.requireActivity(), "Failed to get the photo", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Boolean success = (Boolean) value;
                    if (success) {
                        String takePhotoPath = fragment.takePhotoPath;
                        // An empty path skips to the failure toast below; a null path throws
                        // NullPointerException.
                        if (takePhotoPath.length() > 0) {
                            // decodeFile returns null for an unreadable file, and that null is
                            // passed straight on.
                            Bitmap bitmap = BitmapFactory.decodeFile(fragment.takePhotoPath);
                            UriResult saved = ImageUploadFragment.saveBitmapToUriDefaults(fragment, bitmap, fragment.outputDir, null, 4);
                            try {
                                CropImage.ActivityBuilder builder = CropImage.activity((Uri) saved.uri);
                                builder.setFixAspectRatio(true);
                                builder.setGuidelines(CropImageView.Guidelines.ON);
                                builder.start(fragment.requireActivity(), fragment);
                                // Returning here leaves the toast below for the failed or
                                // empty-path cases only.
                                return;
                            } catch (Exception e) {
                                // Fall back to cropping the original photo file
                                Uri fileUri = Uri.fromFile(new File(fragment.takePhotoPath));
                                CropImage.ActivityBuilder builder = CropImage.activity(fileUri);
                                builder.setFixAspectRatio(true);
                                builder.setGuidelines(CropImageView.Guidelines.ON);
                                builder.start(fragment.requireActivity(), fragment);
                                AppLogger.log("Empty Input Stream");
                                return;
                            }
                        }
                    }

                    Toast.makeText(fragment.requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT).show();
                }
            } else {
                Boolean granted = (Boolean) value;
                // Only a denial is reported; a grant needs no action here.
                if (!granted) {
                    Toast.makeText(fragment.requireContext(), "Need Camera Permission to upload images", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Boolean granted = (Boolean) value;
            if (!granted) {
                Toast.makeText(fragment.requireContext(), "Need Storage Permission to upload images", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ImagePickCallback(ImageUploadFragment fragment, int op) {
        this.op = op;
        this.fragment = fragment;
    }

    // Propagates a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
