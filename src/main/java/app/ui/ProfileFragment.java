/*
 * Shows the signed-in user's profile and keeps it refreshed. onCreateView inflates the layout and
 * builds FragmentGeneralBinding by looking up each required child view in turn, failing with the
 * name of the first one missing. onViewCreated then starts loadProfile and opens SecurityFragment
 * when the showPassword argument is true. It also underlines the link texts and gives each
 * clickable view a ProfileClickListener with its own mode number from 0 to 4; the refresh gesture
 * reruns loadProfile. loadProfile fetches the user's details over Retrofit, fills the fields from
 * the first record and refreshes the dashboard greeting. On HTTP 401 it shows a session-timeout
 * message and logs out.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.GeneralModel;
import com.appx.core.model.GeneralResponse;
import com.google.android.material.textfield.TextInputEditText;
import com.wda.learning.R;

import adapter.MessageUtils;
import databinding.FragmentGeneralBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import api.ApiClient;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public class ProfileFragment extends BaseFragment {
    /**
     * Created at the end of onCreateView. Every other method reaches views through it, so none of
     * them may run before onCreateView has returned.
     */
    public FragmentGeneralBinding binding;
    /**
     * Index of the record used from the response list: only the first entry, index 0, fills the
     * screen.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the id of the last loaded record as text. loadProfile itself requests by the session's
     * user id, not by this field.
     */
    public String userId;
    /**
     * Captured in onViewCreated before loadProfile starts, because the 401 branch of its callback
     * and the string lookups below use it.
     */
    public Activity activity;

    /**
     * Swaps a new SecurityFragment into the activity's setting_fragment_container and records the
     * swap on the back stack under "Security", so Back restores what the container showed before.
     * It goes through getActivity, so the fragment must be attached when this runs.
     */
    public final void showSecurityFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack("Security");
        transaction.replace(R.id.setting_fragment_container, new SecurityFragment(), null);
        transaction.commit();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent. The layout's root must be a RelativeLayout, because it is
        // cast to one below.
        View view = inflater.inflate(R.layout.fragment_general, null, false);
        // missingId holds the id about to be looked up, and each view that is found moves it on to
        // the next id. When the chain falls through, it therefore names the first absent view. For
        // example, if developer_access and disable_profile exist but email_layout does not, the
        // exception names email_layout.
        int missingId = R.id.developer_access;
        TextView developerAccess = (TextView) ViewBindings.findChildViewById(view, R.id.developer_access);
        if (developerAccess != null) {
            missingId = R.id.disable_profile;
            TextView disableProfile = (TextView) ViewBindings.findChildViewById(view, R.id.disable_profile);
            if (disableProfile != null) {
                missingId = R.id.email_layout;
                RelativeLayout emailLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.email_layout);
                if (emailLayout != null) {
                    missingId = R.id.formUser;
                    TextView formUser = (TextView) ViewBindings.findChildViewById(view, R.id.formUser);
                    if (formUser != null) {
                        missingId = R.id.formUser2;
                        TextView formUser2 = (TextView) ViewBindings.findChildViewById(view, R.id.formUser2);
                        if (formUser2 != null) {
                            missingId = R.id.formUser3;
                            TextView formUser3 = (TextView) ViewBindings.findChildViewById(view, R.id.formUser3);
                            if (formUser3 != null) {
                                missingId = R.id.formUser4;
                                TextView formUser4 = (TextView) ViewBindings.findChildViewById(view, R.id.formUser4);
                                if (formUser4 != null) {
                                    missingId = R.id.formUser5;
                                    TextView formUser5 = (TextView) ViewBindings.findChildViewById(view, R.id.formUser5);
                                    if (formUser5 != null) {
                                        missingId = R.id.general_email_id;
                                        TextView generalEmailId = (TextView) ViewBindings.findChildViewById(view, R.id.general_email_id);
                                        if (generalEmailId != null) {
                                            missingId = R.id.general_layout;
                                            LinearLayout generalLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.general_layout);
                                            if (generalLayout != null) {
                                                missingId = R.id.general_mobile_no;
                                                TextView generalMobileNo = (TextView) ViewBindings.findChildViewById(view, R.id.general_mobile_no);
                                                if (generalMobileNo != null) {
                                                    missingId = R.id.general_name;
                                                    TextView generalName = (TextView) ViewBindings.findChildViewById(view, R.id.general_name);
                                                    if (generalName != null) {
                                                        missingId = R.id.general_no_internet;
                                                        RelativeLayout generalNoInternet = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                R.id.general_no_internet);
                                                        if (generalNoInternet != null) {
                                                            missingId = R.id.general_password;
                                                            TextInputEditText generalPassword = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                    R.id.general_password);
                                                            if (generalPassword != null) {
                                                                missingId = R.id.general_refresh;
                                                                SwipeRefreshLayout generalRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.general_refresh);
                                                                if (generalRefresh != null) {
                                                                    missingId = R.id.general_save;
                                                                    Button generalSave = (Button) ViewBindings.findChildViewById(view,
                                                                            R.id.general_save);
                                                                    if (generalSave != null) {
                                                                        missingId = R.id.general_user_name;
                                                                        TextView generalUserName = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.general_user_name);
                                                                        if (generalUserName != null) {
                                                                            missingId = R.id.password_layout;
                                                                            RelativeLayout passwordLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.password_layout);
                                                                            if (passwordLayout != null) {
                                                                                missingId = R.id.updatePassword;
                                                                                TextView updatePassword = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.updatePassword);
                                                                                if (updatePassword != null) {
                                                                                    missingId = R.id.update_profile;
                                                                                    TextView updateProfile = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.update_profile);
                                                                                    if (updateProfile != null) {
                                                                                        missingId = R.id.userIcon;
                                                                                        ImageView userIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                R.id.userIcon);
                                                                                        if (userIcon != null) {
                                                                                            missingId = R.id.userIcon2;
                                                                                            ImageView userIcon2 = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                    R.id.userIcon2);
                                                                                            if (userIcon2 != null) {
                                                                                                missingId = R.id.userIcon3;
                                                                                                ImageView userIcon3 = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.userIcon3);
                                                                                                if (userIcon3 != null) {
                                                                                                    missingId = R.id.userIcon4;
                                                                                                    ImageView userIcon4 = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                            R.id.userIcon4);
                                                                                                    if (userIcon4 != null) {
                                                                                                        missingId = R.id.userIcon5;
                                                                                                        ImageView userIcon5 = (ImageView) ViewBindings.findChildViewById(view,
                                                                                                                R.id.userIcon5);
                                                                                                        if (userIcon5 != null) {
                                                                                                            missingId = R.id.username_layout;
                                                                                                            RelativeLayout usernameLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                                                    R.id.username_layout);
                                                                                                            if (usernameLayout != null) {
                                                                                                                // Reached only when every lookup above found its
                                                                                                                // view.
                                                                                                                RelativeLayout root = (RelativeLayout) view;
                                                                                                                // The arguments must follow the binding
                                                                                                                // constructor's parameter order. Swapping two views
                                                                                                                // of the same type here would still compile but
                                                                                                                // would bind the wrong widgets.
                                                                                                                binding = new FragmentGeneralBinding(root, developerAccess, disableProfile, emailLayout,
                                                                                                                        formUser, formUser2, formUser3, formUser4, formUser5,
                                                                                                                        generalEmailId, generalLayout, generalMobileNo, generalName, generalNoInternet,
                                                                                                                        generalPassword, generalRefresh, generalSave, generalUserName, passwordLayout,
                                                                                                                        updatePassword, updateProfile, userIcon, userIcon2, userIcon3,
                                                                                                                        userIcon4, userIcon5, usernameLayout);
                                                                                                                return root;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message says which
        // view is missing. Throwing here means the fragment never holds a partly filled binding.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before loadProfile runs, since the 401 branch of its callback passes it to
        // MessageUtils.
        activity = getActivity();
        // loadProfile only enqueues the request. Its callback runs later, after the rest of this
        // method has set up the listeners and texts.
        loadProfile();
        boolean showPassword;
        // getArguments returns null when no bundle was supplied. The exception that follows is
        // caught and treated as showPassword being false.
        try {
            showPassword = getArguments().getBoolean("showPassword", false);
        } catch (Exception e) {
            e.printStackTrace();
            showPassword = false;
        }

        // When true, the security screen opens at once in the settings container, on top of this
        // one.
        if (showPassword) {
            showSecurityFragment();
        }

        ((TextView) binding.updateProfile).setOnClickListener(new ProfileClickListener(this, 0));
        ((SwipeRefreshLayout) binding.generalRefresh).setOnRefreshListener(
                () -> loadProfile());

        ((TextView) binding.updatePassword).setOnClickListener(new ProfileClickListener(this, 1));
        // The update-profile link above uses mode 0, the update-password link uses mode 1, and
        // pulling to refresh reruns loadProfile. Each link text is underlined across its full
        // length; for "Update Password" the span covers characters 0 to 15.
        String updatePassword = "Update Password";
        SpannableString spannableUpdatePassword = new SpannableString(updatePassword);
        spannableUpdatePassword.setSpan(new UnderlineSpan(), 0, spannableUpdatePassword.length(), 0);
        ((TextView) binding.updatePassword).setText(spannableUpdatePassword);
        // This label comes from a string resource, so its span length follows the localized text.
        SpannableString developerAccessString = new SpannableString(activity.getResources().getString(R.string.developer_access));
        developerAccessString.setSpan(new UnderlineSpan(), 0, developerAccessString.length(), 0);
        ((TextView) binding.developerAccess).setText(developerAccessString);

        // "Update Profile" is 14 characters, so the span runs from 0 to 14.
        String updateProfile = "Update Profile";
        SpannableString spannableUpdateProfile = new SpannableString(updateProfile);
        spannableUpdateProfile.setSpan(new UnderlineSpan(), 0, spannableUpdateProfile.length(), 0);
        ((TextView) binding.updateProfile).setText(spannableUpdateProfile);
        // After this text is set, the disable link gets mode 2. The developer-access link gets
        // mode 3 and shows only when the ACTIVATE_SCREENSHOT preference is true. The email and
        // password rows start hidden, the spinner starts only if a network is active, and the save
        // button gets mode 4.
        String disableProfile = "Disable Account";
        SpannableString spannableDisableProfile = new SpannableString(disableProfile);
        spannableDisableProfile.setSpan(new UnderlineSpan(), 0, spannableDisableProfile.length(), 0);
        ((TextView) binding.disableProfile).setText(spannableDisableProfile);
        ((TextView) binding.disableProfile).setOnClickListener(new ProfileClickListener(this, 2));
        ((TextView) binding.developerAccess).setVisibility(prefs.getBoolean("ACTIVATE_SCREENSHOT", false) ? View.VISIBLE : View.GONE);
        ((TextView) binding.developerAccess).setOnClickListener(new ProfileClickListener(this, 3));
        ((RelativeLayout) binding.emailLayout).setVisibility(View.GONE);
        ((RelativeLayout) binding.passwordLayout).setVisibility(View.GONE);
        ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(isNetworkAvailable());

        ((Button) binding.generalSave).setOnClickListener(new ProfileClickListener(this, 4));
    }

    /**
     * Returns true when the system reports any active network, whether or not it can reach the
     * server. The boxed result is unboxed where it drives the spinner and the branch in
     * loadProfile.
     */
    public final Boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null;
    }
    /**
     * Online, the session's user id is parsed to an int, so a non-numeric id throws
     * NumberFormatException before any request is sent. Offline, no request is made: the spinner
     * stops, the content and the save button are hidden, and the no-internet panel is shown.
     */
    public final void loadProfile() {
        if (isNetworkAvailable()) {
            ApiClient.getInstance().getApi().getGeneralDetails(Integer.parseInt(userSession.getUserId())).enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                    // Any 2xx status counts as success, and the body's data list then decides
                    // whether the screen changes.
                    if (response.isSuccessful()) {
                        // A null or empty data list changes no field; only the spinner is stopped
                        // below.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            List<GeneralModel> generalResponseModelList = response.body().getData();
                            ((TextView) binding.generalName).setText(generalResponseModelList.get(DEFAULT_VALUE).getName());
                            ((TextView) binding.generalMobileNo).setText(generalResponseModelList.get(DEFAULT_VALUE).getPhone());
                            ((TextView) binding.generalEmailId).setText(generalResponseModelList.get(DEFAULT_VALUE).getEmail());
                            ((TextView) binding.generalUserName).setText(generalResponseModelList.get(DEFAULT_VALUE).getUsername());
                            ((TextInputEditText) binding.generalPassword).setText(generalResponseModelList.get(DEFAULT_VALUE).getPassword());
                            // The update-password link is shown only when the loaded password is
                            // non-empty: "" hides it, and any other value shows it.
                            if (generalResponseModelList.get(DEFAULT_VALUE).getPassword().isEmpty()) {
                                ((TextView) binding.updatePassword).setVisibility(View.GONE);
                            } else {
                                ((TextView) binding.updatePassword).setVisibility(View.VISIBLE);
                            }
                            // Kept as returned by getId, for use outside this method.
                            userId = generalResponseModelList.get(DEFAULT_VALUE).getId();
                            ((LinearLayout) binding.generalLayout).setVisibility(View.VISIBLE);
                            ((RelativeLayout) binding.generalNoInternet).setVisibility(View.GONE);
                            // The dashboard greeting is refreshed only when DashboardFragment has
                            // a greeting listener registered. That listener must be a
                            // DashboardHolder, since it is cast to one to reach the dashboard
                            // fragment.
                            DashboardFragment.GreetingListener greetingListener = DashboardFragment.greetingListener;
                            if (greetingListener != null) {
                                DashboardFragment dashboardFragment = ((DashboardHolder) greetingListener).fragment;
                                // Uses the name held by the dashboard's view model, not the one
                                // just loaded. For a non-empty name that AppUtils.formatName turns
                                // into F, the text becomes the hello_ string, a space, F and "!".
                                if (dashboardFragment.viewModel.getName() != null && !dashboardFragment.viewModel.getName().isEmpty() && dashboardFragment.viewModel.getName().length() > 0) {
                                    String userName = AppUtils.formatName(dashboardFragment.viewModel.getName());
                                    dashboardFragment.greetingText.setText(String.format("%s %s!", dashboardFragment.context.getString(R.string.hello_), userName));

                                } else {
                                    // A null or empty name falls back to the hello_blank string.
                                    dashboardFragment.greetingText.setText(dashboardFragment.context.getString(R.string.hello_blank));
                                }
                            }
                        }
                    } else {
                        // A 401 response is treated as an expired session: a short session-timeout
                        // message, then logout. Any other error status hides the content and shows
                        // the no-internet panel. In every response case the spinner is stopped
                        // afterwards.
                        if (401 == response.raw().code()) {
                            MessageUtils.showMessage(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                            logout();
                        } else {
                            ((LinearLayout) binding.generalLayout).setVisibility(View.GONE);
                            ((RelativeLayout) binding.generalNoInternet).setVisibility(View.VISIBLE);
                        }
                    }
                    ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(false);
                }

                // Called when no response arrived, such as on a network error or a body that could
                // not be parsed. It shows the same no-internet panel as the offline path and also
                // hides the save button.
                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(false);
                    ((LinearLayout) binding.generalLayout).setVisibility(View.GONE);
                    ((RelativeLayout) binding.generalNoInternet).setVisibility(View.VISIBLE);
                    ((Button) binding.generalSave).setVisibility(View.GONE);
                }
            });
        } else {
            ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(false);
            ((LinearLayout) binding.generalLayout).setVisibility(View.GONE);
            ((RelativeLayout) binding.generalNoInternet).setVisibility(View.VISIBLE);
            ((Button) binding.generalSave).setVisibility(View.GONE);
        }
    }

}
