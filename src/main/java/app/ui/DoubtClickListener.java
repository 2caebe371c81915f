/*
 * Handles three kinds of tap on an expanded doubt screen, chosen by mode: 0 opens the doubt's
 * image full screen, 1 posts the typed comment, and any other value opens a dialog offering camera
 * or gallery. Each branch reads its inputs from the owning fragment's fields (doubt, binding, view
 * model, login manager, picked image), so these must be set before the tap. An unset Kotlin
 * lateinit field raises UninitializedPropertyAccessException. A posted comment is sent through the
 * view model's API, and its result is handed to a callback built with the fragment and view model.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.amplifyframework.devmenu.ClickRouter;
import com.appx.core.activity.FullImageViewActivity;
import com.appx.core.model.AddDoubtCommentModel;
import com.appx.core.model.DoubtListDataModel;
import com.wda.learning.R;

import adapters.OptionDialog;
import databinding.FragmentCustomDoubtExpandedBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import utils.AppUtils;
import viewmodels.DoubtCommentCallback;
import viewmodels.DoubtCommentFallbackCallback;
import viewmodel.DoubtsViewModel;

public final class DoubtClickListener implements View.OnClickListener {
    public final int mode;
    public final DoubtExpandedFragment fragment;

    public DoubtClickListener(DoubtExpandedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(fragment.requireContext(), FullImageViewActivity.class);
                DoubtListDataModel doubtListDataModel = fragment.doubt;
                if (doubtListDataModel != null) {
                    intent.putExtra("image", doubtListDataModel.getImage());
                    fragment.startActivity(intent);
                    return;
                }
                // The Kotlin runtime call always throws, so the following throw null is never
                // reached; it only satisfies Java's flow analysis.
                Intrinsics.throwUninitializedPropertyAccessException("doubt");
                throw null;
            case 1:
                FragmentCustomDoubtExpandedBinding fragmentDoubtExpandedBinding = fragment.binding;
                if (fragmentDoubtExpandedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!AppUtils.isEmpty(StringsKt.trim(fragmentDoubtExpandedBinding.comment.getText().toString()).toString())) {
                    DoubtListDataModel doubtListDataModel2 = fragment.doubt;
                    if (doubtListDataModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("doubt");
                        throw null;
                    }
                    String id = doubtListDataModel2.getId();
                    FragmentCustomDoubtExpandedBinding fragmentDoubtExpandedBinding2 = fragment.binding;
                    if (fragmentDoubtExpandedBinding2 != null) {
                        // The text is read and trimmed again, so the posted comment carries no
                        // leading or trailing whitespace.
                        String comment = StringsKt.trim(fragmentDoubtExpandedBinding2.comment.getText().toString()).toString();
                        String userId = fragment.loginManager.getUserId();
                        // Throws NullPointerException if the login manager returns a null user id
                        // or name, so no request is built without the user fields.
                        Intrinsics.checkNotNullExpressionValue(userId, "loginManager.userId");
                        String userName = fragment.loginManager.getName();
                        Intrinsics.checkNotNullExpressionValue(userName, "loginManager.name");
                        String image = fragment.imageBase64;
                        // With no picked image, an empty string is sent in its place, so the model
                        // and request never carry null for the image.
                        if (image == null) {
                            image = "";
                        }
                        AddDoubtCommentModel addDoubtCommentModel = new AddDoubtCommentModel(id, comment, userId, userName, image);
                        DoubtsViewModel doubtsViewModel = fragment.viewModel;
                        if (doubtsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        } else if (doubtsViewModel.isOnline()) {
                            fragment.showProgressDialog();
                            // A non-empty base URL selects the alternate API endpoint
                            if (!AppUtils.isEmpty(doubtsViewModel.baseUrl)) {
                                // Both branches send the same five fields in the same order; they
                                // differ only in which API instance is used and which callback
                                // class receives the result.
                                doubtsViewModel.getApi(doubtsViewModel.baseUrl).addDoubtComment(addDoubtCommentModel.getDoubtId(), addDoubtCommentModel.getComment(), addDoubtCommentModel.getUserId(), addDoubtCommentModel.getUserName(), addDoubtCommentModel.getImage()).enqueue(new DoubtCommentCallback(fragment, doubtsViewModel));
                            } else {
                                doubtsViewModel.api.addDoubtComment(addDoubtCommentModel.getDoubtId(), addDoubtCommentModel.getComment(), addDoubtCommentModel.getUserId(), addDoubtCommentModel.getUserName(), addDoubtCommentModel.getImage()).enqueue(new DoubtCommentFallbackCallback(fragment, doubtsViewModel));
                            }
                        } else {
                            doubtsViewModel.handleError(fragment, DoubtsViewModel.NO_NETWORK);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Enter a comment to post", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                Dialog dialog = new Dialog(fragment.requireContext());
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                // Fails fast if the dialog has no window, before the window background is changed.
                Intrinsics.checkNotNull(window);
                // A transparent window background means only the image_dialog layout's own drawing
                // is visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.image_dialog);
                // Camera and gallery buttons share one listener class; mode 0 is camera and mode 1
                // is gallery, and both get the dialog and the fragment.
                dialog.findViewById(R.id.camera).setOnClickListener(new PhotoPickerClickListener(dialog, fragment, 0));
                dialog.findViewById(R.id.gallery).setOnClickListener(new PhotoPickerClickListener(dialog, fragment, 1));
                // An option's row passes its taps on to its button; the close button dismisses.
                for (int id : new int[]{R.id.camera, R.id.gallery}) {
                    // Relies on each option button sitting directly inside its row view, because
                    // the row is taken as the button's immediate parent.
                    View row = (View) dialog.findViewById(id).getParent();
                    row.setOnClickListener(new ClickRouter(new OptionDialog.ViewHolder(row, dialog.findViewById(id))));
                }
                dialog.findViewById(R.id.close).setOnClickListener(new ClickRouter(new OptionDialog(dialog)));
                dialog.show();
                return;
        }
    }
}
