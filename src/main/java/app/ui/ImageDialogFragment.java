/*
 * Builds a vertical layout with a pick button and a 480 by 480 image view. It registers four
 * result launchers: a camera preview capture, a content picker, and one permission request for
 * each. A granted permission starts its action, and the result goes into the image view; a refusal
 * shows a permission-denied toast. The button's taps go to a MultiClickListener on this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.wda.learning.R;

import app.ui.listeners.MultiClickListener;

/**
 * A picture picked in the image dialog (camera or gallery, each after its permission) shown on the screen.
 */
public class ImageDialogFragment extends BaseFragment {
    public ImageView image;
    public ActivityResultLauncher<Void> takePicture;
    public ActivityResultLauncher<String> pickImage;
    public ActivityResultLauncher<String> cameraPermission;
    public ActivityResultLauncher<String> storagePermission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TakePicturePreview returns a small Bitmap, or null on cancel; setting null clears the
        // image.
        takePicture = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), bitmap -> image.setImageBitmap(bitmap));
        // GetContent takes a MIME type and returns a content Uri, or null when the user cancels.
        pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> image.setImageURI(uri));
        cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                // TakePicturePreview takes no input, so null is passed.
                takePicture.launch(null);
            } else {
                Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        });
        storagePermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                pickImage.launch("image/*");
            } else {
                Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button pick = new Button(context);
        pick.setText(R.string.select_image);
        pick.setOnClickListener(new MultiClickListener(this));
        layout.addView(pick);
        // The result callbacks read image only when a result arrives, which is after this
        // assignment.
        image = new ImageView(context);
        // 480 and 480 are the width and height in pixels, passed as this child's layout size.
        layout.addView(image, 480, 480);
        return layout;
    }
}
