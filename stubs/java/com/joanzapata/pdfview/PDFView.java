// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), written for this project: the
// library is not served here (and needs its own native renderer). Pages are drawn with the
// platform's android.graphics.pdf.PdfRenderer.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/**
 * Shows every page of a PDF file as an image, one after the other, in a vertical scroll (or a
 * horizontal one when swipeVertical is false), each page as wide as the view.
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    private int mPageCount;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Every page is drawn at once, on the calling thread, into a bitmap held in memory, while the
     * library draws parts of pages as they come into view.
     */
    private void load(File file, boolean vertical) {
        removeAllViews();
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            mPageCount = renderer.getPageCount();
            for (int i = 0; i < mPageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(width, height));
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: under Robolectric the platform's PdfRenderer can't open a file (its
            // libcore call FileDescriptor.getOwnerId$ is missing from the JDK); no pages then
            Log.e(TAG, "Cannot render " + file, e);
        }
        ViewGroup scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        scroller.addView(pages);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public class Configurator {

        private final File mFile;
        private boolean mSwipeVertical;

        private Configurator(File file) {
            mFile = file;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            mSwipeVertical = swipeVertical;
            return this;
        }

        public void load() {
            PDFView.this.load(mFile, mSwipeVertical);
        }
    }
}
