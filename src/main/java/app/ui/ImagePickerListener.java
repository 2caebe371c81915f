package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import utils.AppUtils;

/**
 * A button of the image dialog: closes it, then takes a picture (mode 0) or picks one from the gallery (mode 1),
 * asking for the permission first where it is missing.
 */
public class ImagePickerListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ImageDialogFragment fragment;
    private final int mode;

    public ImagePickerListener(Dialog dialog, ImageDialogFragment fragment, int mode) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, whichever branch runs below, including when only a permission
        // is asked for.
        dialog.dismiss();
        if (mode == 0 && !AppUtils.hasCameraPermission(fragment.requireActivity())) {
            fragment.cameraPermission.launch(Manifest.permission.CAMERA);
        } else if (mode == 0) {
            fragment.takePicture.launch(null);
        } else if (!AppUtils.hasStoragePermission(fragment.requireActivity())) {
            fragment.storagePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            fragment.pickImage.launch("image/*");
        }
    }
}
