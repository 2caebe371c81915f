/*
 * Click handler shared by two buttons on the quiz result screen, with the action chosen by mode.
 * Mode 0 opens the video player with the selected test's solutions video and its title. Any other
 * mode builds a share message from localized strings, the score over the total, and the quiz
 * title, then passes it to the share helper. Both actions read their data from the fragment's
 * activity, test view model and result at click time.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.appx.core.activity.SimpleExoPlayerActivity;
import com.appx.core.model.SimpleExoPlayerBundle;
import com.wda.learning.R;

import utils.AppUtils;

public final class QuizResultClickListener implements View.OnClickListener {
    /**
     * 0 opens the solutions video; every other value shares the result.
     */
    public final int mode;
    public final QuizResultFragment fragment;

    public QuizResultClickListener(QuizResultFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(fragment.activity, SimpleExoPlayerActivity.class);
                intent.putExtra("model",
                        new SimpleExoPlayerBundle(fragment.testViewModel.getSelectedTest().getTestSolutionsVideo(),
                                fragment.testViewModel.getSelectedTest().getTitle()));
                fragment.activity.startActivity(intent);
                break;
            }
            default: {
                String title;
                // If the title cannot be read, for example because the title model is null, the
                // trace is printed and an empty title is used, so sharing still goes ahead.
                try {
                    title = fragment.activity.testTitleModel.getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                    title = "";
                }
                // The score appears as score/total, so 7 out of 10 reads "7/10", followed by the
                // quoted title and the store address built from this app's package name.
                String shareText = fragment.getActivity().getResources().getString(R.string.hi) + "\n\n"
                        + fragment.getActivity().getResources().getString(R.string.quiz_share_l) + " "
                        + fragment.result.score + "/" + fragment.result.total + " "
                        + fragment.getActivity().getResources().getString(R.string.quiz_share_score)
                        + " \"" + title + "\" "
                        + fragment.getActivity().getResources().getString(R.string.test_share_end, "StudyNest")
                        + "\n\n" + fragment.getActivity().getResources().getString(R.string.download_the) + " "
                        + fragment.getActivity().getResources().getString(com.razorpay.R.string.app_name) + " "
                        + fragment.getActivity().getResources().getString(R.string.app)
                        + "\n\nhttps://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName();
                AppUtils.shareText(fragment.getActivity(), shareText);
                break;
            }
        }
    }
}
