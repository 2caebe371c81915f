/*
 * Robolectric tests of the doubts screens, checked against what the stub server stores as well as
 * what is shown. Most tests start with openDoubt, which lists the doubts, taps the first and
 * returns the expanded fragment once its comment rows are bound. The tests then act on that
 * fragment's binding. Picture tests first grant storage permission and tap the dialog's gallery
 * entry, then call pickAndCrop. pickAndCrop answers the pending gallery request and runs the real
 * cropper, and it reads the activity field that openDoubt or open has just set.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.FullImageViewActivity;
import com.appx.core.activity.MainActivity;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;

/**
 * Native graphics gives Bitmap real pixels, so the 200 x 100 PNG that pickAndCrop writes can
 * decode back as a 100 x 100 upload in the square-crop test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubtsTest extends ScreenTest {
    /**
     * Set by openDoubt or open in each test; pickAndCrop and the intent and permission checks read
     * it, so it must be set before them.
     */
    private MainActivity activity;

    @Test
    public void aDoubtOfTheListOpensWithItsComments() {
        DoubtExpandedFragment doubt = openDoubt(2);
        assertEquals("How do I find the area of this triangle?", doubt.binding.doubtText.getText().toString());
        assertEquals("SSC CGL", doubt.binding.examName.getText().toString());
        assertEquals(List.of("Half of base times height: 0.5 x 8 x 6 = 24.", "Thank you, that makes sense."),
                comments(doubt.binding.commentsRecycler));
        // Only the started intent is checked; the full-image activity itself is never launched
        // here.
        doubt.binding.doubtImage.performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://localhost:8765/files/doubt-triangle.png", image.getStringExtra("image"));
    }

    @Test
    public void aReplyPostsAndShows() {
        DoubtExpandedFragment doubt = openDoubt(2);
        doubt.binding.comment.setText(" Use base 8 and height 6. ");
        doubt.binding.postReply.performClick();
        // Posting is asynchronous, so the test waits for a third row rather than checking right
        // after the click.
        waitFor(() -> doubt.binding.commentsRecycler.getChildCount() == 3);
        // The typed text keeps its leading and trailing spaces, so this shows the reply is trimmed
        // before it is posted and shown.
        assertEquals("Use base 8 and height 6.", comments(doubt.binding.commentsRecycler).get(2));
        // Index 3 is the fourth stored comment: the server already holds three for its doubts
        // (anEmptyReplyIsRefused counts 3) while this doubt shows two.
        JsonObject stored = server.doubtComments().get(3).getAsJsonObject();
        assertEquals("Asha Verma", stored.get("user_name").getAsString());
        // No picture was attached, so the reply is stored with an empty image string.
        assertEquals("", stored.get("image").getAsString());
        assertEquals("", doubt.binding.comment.getText().toString());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        DoubtExpandedFragment doubt = openDoubt(2);
        doubt.binding.comment.setText("   ");
        doubt.binding.postReply.performClick();
        // The refusal produces no request, so one pass of the looper is enough to show the toast.
        idle();
        assertEquals("Enter a comment to post", ShadowToast.getTextOfLatestToast());
        // Still three entries, the same count as before the click, so nothing reached the server.
        assertEquals(3, server.doubtComments().size());
    }

    @Test
    public void deleteRemovesTheCommentOnTheServer() {
        DoubtExpandedFragment doubt = openDoubt(2);
        // Deletes the first shown row, leaving only the second comment.
        doubt.binding.commentsRecycler.getChildAt(0).findViewById(R.id.comment_delete).performClick();
        waitFor(() -> doubt.binding.commentsRecycler.getChildCount() == 1);
        assertEquals(List.of("Thank you, that makes sense."), comments(doubt.binding.commentsRecycler));
        // Checks the JSON text of all stored comments, so the quoted "601" must no longer appear
        // anywhere in it.
        assertFalse(server.doubtComments().toString().contains("\"601\""));
    }

    @Test
    public void theImageDialogAsksForItsPermissionsAndADenialIsTold() {
        DoubtExpandedFragment doubt = openDoubt(2);
        doubt.binding.uploadImage.performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.gallery).getParent()).performClick(); // its row
        // With no permission granted, tapping the gallery row requests storage access instead of
        // opening a picker.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        doubt.binding.uploadImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records permission requests but does not answer them, so the denial is
        // passed into the activity's callback by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Need Camera Permission to upload images", ShadowToast.getTextOfLatestToast());
        doubt.binding.uploadImage.performClick();
        // The dialog's close control dismisses it without requesting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPickedPictureIsCroppedAndPostedWithTheReply() throws Exception {
        DoubtExpandedFragment doubt = openDoubt(2);
        // Granted beforehand, so the gallery tap starts the picker for a result, which pickAndCrop
        // then answers.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        doubt.binding.uploadImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        pickAndCrop();
        assertEquals(View.VISIBLE, doubt.binding.uploadedImage.getVisibility());
        doubt.binding.comment.setText("My working");
        doubt.binding.postReply.performClick();
        waitFor(() -> doubt.binding.commentsRecycler.getChildCount() == 3);
        // The picture is uploaded first; its server address ends in /images/0, the index of the
        // first stored image.
        assertEquals("http://localhost:8765/images/0", server.doubtComments().get(3).getAsJsonObject().get("image").getAsString());
        assertEquals(1, server.images().size());
        doubt.binding.comment.setText("And the area");
        doubt.binding.postReply.performClick();
        waitFor(() -> doubt.binding.commentsRecycler.getChildCount() == 4);
        // The second reply, with no new pick, is stored with an empty image, so the picture is
        // dropped after the first post.
        assertEquals("", server.doubtComments().get(4).getAsJsonObject().get("image").getAsString());
    }

    @Test
    public void anUploadedPictureIsCroppedToASquare() throws Exception {
        // Opens the upload screen directly; its gallery button sits in the activity's view tree,
        // with no doubt involved.
        activity = open("ImageUploadFragment");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.gallery).performClick();
        pickAndCrop();
        waitFor(() -> "Image uploaded".equals(ShadowToast.getTextOfLatestToast()));
        byte[] uploaded = server.images().get(0);
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // A 200 x 100 pick comes back as 100 x 100, the side of the square matching the shorter
        // edge.
        assertEquals(List.of(100, 100), List.of(square.getWidth(), square.getHeight()));
    }

    // The user's doubts listed; the first one tapped and shown with its comments.
    private DoubtExpandedFragment openDoubt(int comments) {
        activity = open("DoubtsFragment");
        DoubtsFragment list = (DoubtsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.coordinator);
        // Both the two doubt rows and the stored exam preference come from server answers; tapping
        // before both arrive could hit an unbound list.
        waitFor(() -> list.list.getChildCount() == 2 && AppUtils.getPreferences(context).contains("DOUBT_EXAMS"));
        list.list.getChildAt(0).performClick();
        idle();
        // Once idle has run the transaction, the expanded fragment has replaced the list in the
        // same container.
        DoubtExpandedFragment doubt = (DoubtExpandedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.coordinator);
        waitFor(() -> doubt.binding.commentsRecycler.getChildCount() == comments);
        return doubt;
    }

    // The gallery answers with a 200 x 100 picture; the cropper it goes to runs and answers.
    private void pickAndCrop() throws Exception {
        // A real PNG file, so the app and the cropper can open the Uri they are given.
        File picture = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity host = shadowOf(activity);
        // Answers whichever request the gallery tap started, with RESULT_OK and the file's Uri as
        // data.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // Handling the pick starts the cropper for a result; its intent carries the picture to
        // crop.
        Intent crop = host.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Whatever result code and intent the cropper set during setup are handed back, as if it
        // had returned.
        host.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    /**
     * Reads the comment_text of the rows currently attached, in display order, so it reflects what
     * is laid out, not the adapter's full data.
     */
    private static List<String> comments(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.comment_text)).getText().toString());
        }
        return texts;
    }
}
