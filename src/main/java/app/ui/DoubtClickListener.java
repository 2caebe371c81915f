package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

/**
 * Serves three buttons of DoubtExpandedFragment, chosen by mode. Mode 0 opens the doubt image full
 * screen, mode 1 posts the typed comment, and any other value opens the camera or gallery picker.
 */
public final class DoubtClickListener implements View.OnClickListener {
    public final int mode;
    public final DoubtExpandedFragment fragment;

    public DoubtClickListener(DoubtExpandedFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DoubtExpandedFragment doubtExpandedFragment = this.fragment;
                int i = DoubtExpandedFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(doubtExpandedFragment, "this$0");
                Context requireContext = doubtExpandedFragment.requireContext();
                Intent intent = new Intent(requireContext, FullImageViewActivity.class);
                DoubtListDataModel doubtListDataModel = doubtExpandedFragment.doubt;
                if (doubtListDataModel != null) {
                    intent.putExtra("image", doubtListDataModel.getImage());
                    doubtExpandedFragment.startActivity(intent);
                    return;
                }
                // Reached only when doubt was never assigned. The helper throws, so the next line
                // does not run.
                Intrinsics.throwUninitializedPropertyAccessException("doubt");
                throw null;
            case 1:
                DoubtExpandedFragment doubtExpandedFragment2 = this.fragment;
                int i2 = DoubtExpandedFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(doubtExpandedFragment2, "this$0");
                FragmentCustomDoubtExpandedBinding fragmentDoubtExpandedBinding = doubtExpandedFragment2.binding;
                if (fragmentDoubtExpandedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!AppUtils.isEmpty(StringsKt.trim(fragmentDoubtExpandedBinding.comment.getText().toString()).toString())) {
                    DoubtListDataModel doubtListDataModel2 = doubtExpandedFragment2.doubt;
                    if (doubtListDataModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("doubt");
                        throw null;
                    }
                    String id = doubtListDataModel2.getId();
                    FragmentCustomDoubtExpandedBinding fragmentDoubtExpandedBinding2 = doubtExpandedFragment2.binding;
                    if (fragmentDoubtExpandedBinding2 != null) {
                        // The input is read and trimmed again here. It matches the text checked
                        // above unless the field changes in between.
                        String comment = StringsKt.trim(fragmentDoubtExpandedBinding2.comment.getText().toString()).toString();
                        String userId = doubtExpandedFragment2.loginManager.getUserId();
                        Intrinsics.checkNotNullExpressionValue(userId, "loginManager.userId");
                        String userName = doubtExpandedFragment2.loginManager.getName();
                        Intrinsics.checkNotNullExpressionValue(userName, "loginManager.name");
                        // With no picked image, an empty string is sent instead of null.
                        String str = doubtExpandedFragment2.imageBase64;
                        if (str == null) {
                            str = "";
                        }
                        AddDoubtCommentModel addDoubtCommentModel = new AddDoubtCommentModel(id, comment, userId, userName, str);
                        DoubtsViewModel doubtsViewModel = doubtExpandedFragment2.viewModel;
                        if (doubtsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        } else if (doubtsViewModel.isOnline()) {
                            doubtExpandedFragment2.showProgressDialog();
                            // A non-empty base URL selects the alternate API endpoint
                            if (!AppUtils.isEmpty(doubtsViewModel.baseUrl)) {
                                doubtsViewModel.getApi(doubtsViewModel.baseUrl).addDoubtComment(addDoubtCommentModel.getDoubtId(), addDoubtCommentModel.getComment(), addDoubtCommentModel.getUserId(), addDoubtCommentModel.getUserName(), addDoubtCommentModel.getImage()).enqueue(new DoubtCommentCallback(doubtExpandedFragment2, doubtsViewModel));
                            } else {
                                // Default API instance. Unlike the baseUrl branch, this one
                                // completes through DoubtCommentFallbackCallback, not
                                // DoubtCommentCallback.
                                doubtsViewModel.api.addDoubtComment(addDoubtCommentModel.getDoubtId(), addDoubtCommentModel.getComment(), addDoubtCommentModel.getUserId(), addDoubtCommentModel.getUserName(), addDoubtCommentModel.getImage()).enqueue(new DoubtCommentFallbackCallback(doubtExpandedFragment2, doubtsViewModel));
                            }
                        } else {
                            doubtsViewModel.handleError(doubtExpandedFragment2, 1001);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Toast.makeText(doubtExpandedFragment2.requireContext(), "Enter a comment to post", 0).show();
                    return;
                }
                return;
            default:
                DoubtExpandedFragment doubtExpandedFragment3 = this.fragment;
                int i3 = DoubtExpandedFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(doubtExpandedFragment3, "this$0");
                Context requireContext2 = doubtExpandedFragment3.requireContext();
                Dialog dialog = new Dialog(requireContext2);
                // The back key can dismiss the picker without choosing a source.
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                // Fails fast if the dialog has no window, before the background is set.
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawableResource(17170445);
                dialog.setContentView(R.layout.image_dialog);
                // Mode 0 is for the camera button and 1 for the gallery button. Each listener also
                // gets the dialog.
                int i4 = 0;
                ((Button) dialog.findViewById(R.id.camera)).setOnClickListener(new PhotoPickerClickListener(dialog, doubtExpandedFragment3, i4));
                ((Button) dialog.findViewById(R.id.gallery)).setOnClickListener(new PhotoPickerClickListener(dialog, doubtExpandedFragment3, 1));
                // An option's row passes its taps on to its button; the close button dismisses.
                for (int id : new int[]{R.id.camera, R.id.gallery}) {
                    View row = (View) dialog.findViewById(id).getParent();
                    row.setOnClickListener(new ClickRouter(new OptionDialog.ViewHolder(row, dialog.findViewById(id))));
                }
                dialog.findViewById(R.id.close).setOnClickListener(new ClickRouter(new OptionDialog(dialog)));
                dialog.show();
                return;
        }
    }
}
