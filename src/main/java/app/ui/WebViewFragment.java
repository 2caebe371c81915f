/*
 * Shows one web page in a WebView with JavaScript enabled. newInstance stores the URL in the
 * arguments, which onViewCreated reads back and loads. Long presses are consumed and disabled. The
 * fragment's resume, pause, stop and destroy steps are passed on to the WebView's own pause,
 * resume and destroy calls.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wda.learning.R;

public class WebViewFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public String url;
    public WebView webView;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        // The field is overwritten in onViewCreated from the arguments, so the bundle copy is the
        // one that survives re-creation.
        fragment.url = url;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        url = getArguments().getString("url");
        webView.loadUrl(url);
        // Long presses go to a shared listener and are then disabled, which blocks the WebView's
        // long-press menu.
        webView.setOnLongClickListener(WebLongClickListener.INSTANCE);
        webView.setLongClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping pauses the WebView as well, so it stays paused while hidden even if onPause was
        // the only earlier call.
        webView.onPause();
    }
}
