/*
 * Gets a picture from the camera or gallery, asking for the camera or storage permission first
 * when it is missing. It then takes the cropped result in onActivityResult, shows it and uploads
 * it as Base64. onViewCreated registers four launchers that share ImagePickCallback, told apart by
 * tags 0 to 3, and binds the two buttons to them. saveBitmapToUri writes a bitmap as a JPEG and
 * returns its file Uri or the error inside a UriResult.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.wda.learning.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import api.ApiClient;
import results.UriResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

/**
 * Uploads a picture: taken with the camera or picked from the gallery (each after its permission), saved to
 * outputDir, cropped (ImagePickCallback), shown and sent to the server.
 */
public class ImageUploadFragment extends BaseFragment {
    /**
     * Set only in onActivityResult from the crop result; null before the first crop.
     */
    public Uri imageUri;
    public File outputDir;
    /**
     * Empty until the camera button starts a capture. The file name is fixed, so each capture
     * overwrites the same file and path.
     */
    public String takePhotoPath = "";
    public ImageView image;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_upload, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        outputDir = context.getCacheDir();
        image = view.findViewById(R.id.uploaded_image);
        // Tags: 0 is the storage permission answer, 1 the camera permission answer, 2
        // TakePicture's saved-or-not boolean, and 3 the gallery's ActivityResult.
        ActivityResultLauncher<String> storagePermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImagePickCallback(this, 0));
        ActivityResultLauncher<String> cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImagePickCallback(this, 1));
        ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ImagePickCallback(this, 2));
        ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickCallback(this, 3));
        view.findViewById(R.id.camera).setOnClickListener(v -> {
            // Without the permission, this click only asks for it; the capture is not started
            // here.
            if (!AppUtils.hasCameraPermission(requireActivity())) {
                cameraPermission.launch(Manifest.permission.CAMERA);
                return;
            }
            File photo = new File(outputDir, "photo.jpg");
            takePhotoPath = photo.getPath();
            // TakePicture needs a content Uri the camera app can write to. The authority, package
            // name plus ".files", must match a FileProvider whose paths cover the cache directory,
            // or getUriForFile throws.
            takePicture.launch(FileProvider.getUriForFile(context, context.getPackageName() + ".files", photo));
        });
        view.findViewById(R.id.gallery).setOnClickListener(v -> {
            if (!AppUtils.hasStoragePermission(requireActivity())) {
                storagePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
            pickImage.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
        });
    }

    // Saves the picture as a JPEG named name in dir.
    public UriResult saveBitmapToUri(Bitmap bitmap, File dir, String name) {
        File file = new File(dir, name);
        // try-with-resources closes the stream even when compress throws. An existing file of that
        // name is truncated; the JPEG quality is 95 of 100.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return new UriResult(Uri.fromFile(file));
        } catch (IOException | RuntimeException e) {
            return new UriResult(e);
        }
    }

    // saveBitmapToUri with the name left out (bit 4 of mask): a name of the current time.
    public static UriResult saveBitmapToUriDefaults(ImageUploadFragment fragment, Bitmap bitmap, File dir, String name, int mask) {
        // With mask 4 or 5 (value 4 set), the file is named by the current time in milliseconds
        // plus ".jpg". With mask 0, 1, 2 or 3, name is used as given.
        return fragment.saveBitmapToUri(bitmap, dir, (mask & 4) != 0 ? System.currentTimeMillis() + ".jpg" : name);
    }

    // The cropped picture: shown, then uploaded.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the crop activity goes on; other request codes and cancelled
        // crops stop here.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        imageUri = CropImage.getActivityResult(data).uri;
        image.setImageURI(imageUri);
        Bitmap bitmap;
        try {
            // A missing file makes openInputStream throw; the user gets a toast and nothing is
            // uploaded.
            bitmap = BitmapFactory.decodeStream(requireActivity().getContentResolver().openInputStream(imageUri));
        } catch (FileNotFoundException e) {
            Toast.makeText(context, R.string.something_went_wrong_, Toast.LENGTH_SHORT).show();
            return;
        }
        // Retrofit runs this asynchronously and delivers the callbacks on the Android main thread,
        // so the toasts can be shown directly.
        ApiClient.getInstance().getApi().uploadImage(AppUtils.encodeToBase64(bitmap)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only a 2xx reply counts as uploaded; any other status shows the same message as
                // a network failure.
                Toast.makeText(context, response.isSuccessful() ? R.string.image_uploaded : R.string.something_went_wrong_,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(context, R.string.something_went_wrong_, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
