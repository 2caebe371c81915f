/*
 * Downloads the PDF named by the url extra to a cache file on a background thread, then renders
 * every page on the UI thread into a bitmap as wide as the screen and stacks the pages in the
 * pages layout. The message line shows a wait text until all pages are added and is then hidden,
 * or shows the server error text if the download or the rendering fails.
 */
package com.appx.core.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wda.learning.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shows the PDF at the extra "url" page by page, under the extra "title".
 */
public class PdfViewerActivity extends AppCompatActivity {
    public LinearLayout pages;
    public TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        setTitle(getIntent().getStringExtra("title"));
        pages = findViewById(R.id.pdf_pages);
        message = findViewById(R.id.pdf_message);
        message.setText(R.string.please_wait_);
        String url = getIntent().getStringExtra("url");
        // Every open reuses the same cache file name; REPLACE_EXISTING below overwrites the
        // previous document.
        File file = new File(getCacheDir(), "viewer.pdf");
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Views may only be touched on the UI thread, so rendering and view updates are
                // posted back once the copy has finished.
                runOnUiThread(() -> showPages(file));
            } catch (IOException e) {
                runOnUiThread(() -> message.setText(R.string.server_not_responding));
            }
        }).start();
    }

    private void showPages(File file) {
        int width = getResources().getDisplayMetrics().widthPixels;
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio at screen width: a 612x792 page on
                    // a 1080-pixel screen gives 1080*792/612 = 1397 pixels after integer division.
                    // Render draws onto a transparent bitmap, which is why the white fill comes
                    // first.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(this);
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    pages.addView(view);
                }
            }
            message.setVisibility(View.GONE);
        } catch (IOException e) {
            message.setText(R.string.server_not_responding);
        }
    }
}
