/*
 * Holds a RelativeLayout root and a set of views handed in by its caller rather than found by id.
 * The constructor only stores them, and getRoot returns the root as given.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public class FragmentGeneralBinding implements ViewBinding {
    private final RelativeLayout root;
    /**
     * Every field is typed as plain View, so a caller needs a cast before using a text field's or
     * button's own methods.
     */
    public final View developerAccess, disableProfile, emailLayout, generalEmailId, generalLayout, generalMobileNo,
            generalName, generalNoInternet, generalPassword, generalRefresh, generalSave, generalUserName,
            passwordLayout, updatePassword, updateProfile;

    /**
     * Every view parameter has the type View, so arguments passed in the wrong order still
     * compile. Each argument must match its parameter's name, and nothing checks for null.
     */
    public FragmentGeneralBinding(RelativeLayout root, View developerAccess, View disableProfile, View emailLayout,
                                  View formUser, View formUser2, View formUser3, View formUser4, View formUser5,
                                  View generalEmailId, View generalLayout, View generalMobileNo, View generalName,
                                  View generalNoInternet, View generalPassword, View generalRefresh, View generalSave,
                                  View generalUserName, View passwordLayout, View updatePassword, View updateProfile,
                                  View userIcon, View userIcon2, View userIcon3, View userIcon4, View userIcon5,
                                  View usernameLayout) {
        // No inflation or lookup happens here, so the binding is only as complete as the views the
        // caller supplies.
        this.root = root;
        this.developerAccess = developerAccess;
        this.disableProfile = disableProfile;
        this.emailLayout = emailLayout;
        this.generalEmailId = generalEmailId;
        this.generalLayout = generalLayout;
        this.generalMobileNo = generalMobileNo;
        this.generalName = generalName;
        this.generalNoInternet = generalNoInternet;
        this.generalPassword = generalPassword;
        this.generalRefresh = generalRefresh;
        this.generalSave = generalSave;
        this.generalUserName = generalUserName;
        this.passwordLayout = passwordLayout;
        this.updatePassword = updatePassword;
        this.updateProfile = updateProfile;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
