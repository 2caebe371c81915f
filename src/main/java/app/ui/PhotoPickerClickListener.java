/*
 * Handles a tap in an image-source dialog for DoubtExpandedFragment, where mode 0 takes the camera
 * route and every other mode takes the gallery route. Each route dismisses the dialog first. It
 * then either requests the missing runtime permission or launches the capture or pick intent, all
 * through ActivityResultLauncher fields that the fragment must assign before any click. A launcher
 * that is still null raises an uninitialized-property exception naming that launcher, and nothing
 * is launched.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.wda.learning.R;

import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

public final class PhotoPickerClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public final DoubtExpandedFragment fragment;

    public PhotoPickerClickListener(Dialog dialog, DoubtExpandedFragment doubtExpandedFragment, int mode) {
        this.dialog = dialog;
        this.fragment = doubtExpandedFragment;
        this.mode = mode;
    }
    /**
     * Chooses the route. Only 0 means camera, so 1, 2 or any other value takes the gallery route.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
            // The dialog closes before anything is launched, so it does not stay behind the
            // permission prompt or the camera screen.
            dialog.dismiss();
            // Without camera permission, this click only launches the permission request and
            // returns; the camera is not opened in the same click.
            if (!AppUtils.hasCameraPermission(fragment.requireActivity())) {
                ActivityResultLauncher<String> launcher = fragment.cameraPermission;
                if (launcher != null) {
                    launcher.launch("android.permission.CAMERA");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermission");
                    throw null;
                }
            } else {
                ActivityResultLauncher<Intent> launcher2 = fragment.takePicture;
                if (launcher2 != null) {
                    // The capture intent carries no output location, and its result is delivered
                    // to the fragment's takePicture launcher.
                    launcher2.launch(new Intent("android.media.action.IMAGE_CAPTURE"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("takePicture");
                    throw null;
                }
            }

            // Every mode except 0 lands here.
            default:
            dialog.dismiss();
            if (!AppUtils.hasStoragePermission(fragment.requireActivity())) {
                ActivityResultLauncher<String> launcher = fragment.storagePermission;
                if (launcher != null) {
                    launcher.launch("android.permission.READ_EXTERNAL_STORAGE");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("storagePermission");
                    throw null;
                }
            } else {
                // Builds a pick intent limited to image MIME types and wraps it in a chooser
                // titled with the select_image string, so the user picks which app to browse with.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.PICK");
                ActivityResultLauncher<Intent> launcher2 = fragment.galleryPicker;
                if (launcher2 != null) {
                    launcher2.launch(Intent.createChooser(intent, AppUtils.getString(R.string.select_image)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("galleryPicker");
                    throw null;
                }
            }

        }

    }
}
