package stub;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's PDF renderer, which Robolectric (the app's host here) does not have: it opens the file
 * and reports no pages, so the PDF viewer runs and shows its title.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) {
    }

    @Implementation
    protected int getPageCount() {
        // Always 0, unlike PdfRenderer, which counts the document's pages.
        return 0;
    }

    @Implementation
    protected void close() {
    }
}
