/*
 * Builds the doubt screen's binding by inflating fragment_custom_doubt_expanded with no parent.
 * The constructor finds each of its ten views by id, once. Callers read the views through the
 * public final fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wda.learning.R;

/**
 * View binding of fragment_custom_doubt_expanded (the doubt screen).
 */
public class FragmentCustomDoubtExpandedBinding implements ViewBinding {
    private final View root;
    public final TextView username;
    public final TextView time;
    public final TextView examName;
    public final TextView doubtText;
    public final ImageView doubtImage;
    public final RecyclerView commentsRecycler;
    public final ImageView uploadedImage;
    public final EditText comment;
    /**
     * uploadImage and postReply are typed as plain View, so only View methods, such as setting a
     * click listener, work on them without a cast.
     */
    public final View uploadImage;
    public final View postReply;

    private FragmentCustomDoubtExpandedBinding(View root) {
        this.root = root;
        // inflated without its container: the screen fills it
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // findViewById searches the whole tree and returns null for a missing id. Nothing checks
        // the result, so a missing view fails only when first used.
        username = root.findViewById(R.id.username);
        time = root.findViewById(R.id.time);
        examName = root.findViewById(R.id.exam_name);
        doubtText = root.findViewById(R.id.doubt_text);
        doubtImage = root.findViewById(R.id.doubt_image);
        commentsRecycler = root.findViewById(R.id.comments_recycler);
        uploadedImage = root.findViewById(R.id.uploaded_image);
        comment = root.findViewById(R.id.comment);
        uploadImage = root.findViewById(R.id.upload_image);
        postReply = root.findViewById(R.id.post_reply);
    }

    public static FragmentCustomDoubtExpandedBinding inflate(LayoutInflater inflater) {
        // Because no parent is given, inflate cannot attach the view, and the caller must add
        // getRoot to its container.
        return new FragmentCustomDoubtExpandedBinding(inflater.inflate(R.layout.fragment_custom_doubt_expanded, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
