/*
 * Turns the result of a permission request or an image-picking activity into a next step, picking
 * the branch from the `kind` integer given at construction. Permission results arrive as a Boolean
 * and only produce a short toast when denied. Gallery and camera results are turned into an image
 * Uri and handed to CropImage, which starts a crop screen with a fixed aspect ratio and guidelines
 * shown, and is started with `owner` as the fragment. `kind` must match the launcher this callback
 * is registered with, because `result` is cast to Boolean or ActivityResult according to `kind`.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream

// Handles permission and image-pick results for DoubtExpandedFragment; `kind` selects which result.
class ImagePickerCallback(
    val owner: DoubtExpandedFragment,
    val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            K_IC_CAMERA_PERMISSION -> {
                // A granted permission does nothing here; only a denial is reported to the user.
                val cameraPermission = result as Boolean
                if (!cameraPermission) {
                    Toast.makeText(
                        owner.requireContext(),
                        "Need Camera Permission to upload images",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            K_IC_GALLERY -> {
                val activityResult = result as ActivityResult
                val intent = activityResult.data
                // A null data intent is ignored silently, while an intent that carries no Uri
                // shows a failure toast.
                if (intent != null) {
                    val uri = intent.data
                    if (uri != null) {
                        // Passing `owner` as the fragment means the crop result is delivered back
                        // to that fragment rather than to its activity.
                        CropImage.activity(uri).setFixAspectRatio(true).setGuidelines(CropImageView.Guidelines.ON).start(owner.requireContext(), owner)
                    } else {
                        Toast.makeText(
                            owner.requireContext(),
                            "Failed to get the photo",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            K_IC_GALLERY_PERMISSION -> {
                val permission = result as Boolean
                if (!permission) {
                    Toast.makeText(
                        owner.requireContext(),
                        "Need Storage Permission to upload images",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> { // K_IC_CAMERA
                val cameraResult = result as ActivityResult
                // Any result code other than RESULT_OK is ignored without a message.
                if (cameraResult.resultCode == Activity.RESULT_OK) {
                    // The captured image is read as a Bitmap from the "data" extra; the !!
                    // operators throw if the intent or its extras are missing.
                    val bitmap = cameraResult.data!!.extras!!["data"] as Bitmap
                    val context: Context = owner.requireActivity()
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    // The bitmap is stored in the shared image store under the current time in
                    // milliseconds as its title, and the returned Uri string is what the cropper
                    // opens.
                    val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, System.currentTimeMillis().toString(), null)
                    CropImage.activity(Uri.parse(path)).setFixAspectRatio(true).setGuidelines(CropImageView.Guidelines.ON).start(owner.requireContext(), owner)
                }
            }
        }
    }

    companion object {
        /**
         * Values of `kind`; any value other than 0, 1 or 2 reaches the camera branch, not only 3.
         */
        private const val K_IC_GALLERY_PERMISSION = 0
        private const val K_IC_GALLERY = 1
        private const val K_IC_CAMERA_PERMISSION = 2
        private const val K_IC_CAMERA = 3
    }
}
