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
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode){
            case 0:
            DoubtExpandedFragment doubtExpandedFragment = this.fragment;
            Dialog dialog = this.dialog;
            dialog.dismiss();
            if (!AppUtils.hasCameraPermission(doubtExpandedFragment.requireActivity())) {
                ActivityResultLauncher<String> launcher = doubtExpandedFragment.cameraPermission;
                if (launcher != null) {
                    launcher.launch("android.permission.CAMERA", null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermission");
                    throw null;
                }
            } else {
                ActivityResultLauncher<Intent> launcher2 = doubtExpandedFragment.takePicture;
                if (launcher2 != null) {
                    launcher2.launch(new Intent("android.media.action.IMAGE_CAPTURE"), null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("takePicture");
                    throw null;
                }
            }

            default:
            DoubtExpandedFragment doubtExpandedFragment2 = fragment;
            Dialog dialog2 = this.dialog;

            dialog2.dismiss();
            if (!AppUtils.hasStoragePermission(doubtExpandedFragment2.requireActivity())) {
                ActivityResultLauncher<String> launcher = doubtExpandedFragment2.storagePermission;
                if (launcher != null) {
                    launcher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("storagePermission");
                    throw null;
                }
            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.PICK");
                ActivityResultLauncher<Intent> launcher2 = doubtExpandedFragment2.galleryPicker;
                if (launcher2 != null) {
                    launcher2.launch(Intent.createChooser(intent, AppUtils.getString(R.string.select_image)), null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("galleryPicker");
                    throw null;
                }
            }

        }

    }
}
