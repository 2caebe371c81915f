/*
 * A NavHostFragment that installs the nav_list graph itself, with two pages built in code: a page
 * holding one button and a page holding one text.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.wda.learning.R;

import app.ui.listeners.MultiClickListener;

/**
 * The navigation graph nav_list: a list page whose button goes to the content page by the action
 * action_list_fragment_to_content_fragment.
 */
public class NavigationFragment extends NavHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation, NavHostFragment restores its graph and back
        // stack from saved state, and setting the graph again would reset them.
        if (savedInstanceState == null) {
            getNavController().setGraph(R.xml.nav_list);
        }
    }

    public static class ListPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Button open = new Button(getContext());
            open.setText(R.string.open_content);
            // The listener is given the button itself, not the fragment.
            open.setOnClickListener(new MultiClickListener(open));
            return open;
        }
    }

    public static class ContentPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView content = new TextView(getContext());
            content.setText(R.string.content_page);
            return content;
        }
    }
}
