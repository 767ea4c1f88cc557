/*
 * Stand-in for the AndroidPdfViewer library (not served by any registry): shows the pages of a PDF
 * file, drawn by android.graphics.pdf.PdfRenderer into a scrolling list, and reports the page count
 * and the page in view. Pages count from 1, as the app's callers do.
 */
package com.github.barteksc.pdfviewer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    private final RecyclerView mPages;
    private Configurator mConfig;
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;
    /** Page in view, counted from 1 (0 before the first report). */
    private int mCurrentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new RecyclerView(context);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                reportPageInView();
            }
        });
    }

    /** Starts the settings of a load from this file; load() shows it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(Configurator config) {
        closeRenderer();
        mConfig = config;
        mCurrentPage = 0;
        if (!openRenderer()) {
            mPages.setAdapter(null);
            return;
        }
        int pageCount = getPageCount();
        mPages.setLayoutManager(new LinearLayoutManager(getContext(),
                config.swipeVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        mPages.setAdapter(new PagesAdapter());
        int first = Math.max(1, Math.min(config.defaultPage, pageCount));
        if (pageCount > 0) {
            mPages.scrollToPosition(first - 1);
        }
        if (config.loadCompleteListener != null) {
            config.loadCompleteListener.loadComplete(pageCount);
        }
        if (pageCount > 0) {
            setCurrentPage(first);
        }
    }

    /** Opens the configured file; false (logged, nothing shown) when the platform or file does not allow it. */
    private boolean openRenderer() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.w(TAG, "PdfRenderer needs Android 5.0; the file is not shown");
            return false;
        }
        try {
            mDescriptor = ParcelFileDescriptor.open(mConfig.file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
            return true;
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a host whose platform classes have no working PdfRenderer behind them.
            Log.w(TAG, "cannot open " + mConfig.file, e);
            closeRenderer();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void closeRenderer() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mDescriptor != null) {
            try {
                mDescriptor.close();
            } catch (IOException e) {
                Log.w(TAG, "cannot close the file", e);
            }
            mDescriptor = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int getPageCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    /** Draws page index (from 0) as wide as the view, or as tall as it when paging sideways. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Bitmap renderPage(int index) {
        PdfRenderer.Page page = mRenderer.openPage(index);
        try {
            int width = mPages.getWidth() > 0 ? mPages.getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            if (!mConfig.swipeVertical && mPages.getHeight() > 0 && height > mPages.getHeight()) {
                height = mPages.getHeight();
                width = Math.max(1, height * page.getWidth() / Math.max(1, page.getHeight()));
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            // PdfRenderer has no switch for annotations; pages are drawn in its display mode.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    private void reportPageInView() {
        View child = mPages.findChildViewUnder(mPages.getWidth() / 2f, mPages.getHeight() / 2f);
        if (child != null) {
            int position = mPages.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                setCurrentPage(position + 1);
            }
        }
    }

    private void setCurrentPage(int page) {
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mConfig != null && mConfig.pageChangeListener != null) {
                mConfig.pageChangeListener.onPageChanged(page, getPageCount());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reopen a file that a detach closed, so the pages can be drawn again.
        if (mConfig != null && mRenderer == null) {
            openRenderer();
            if (mPages.getAdapter() != null) {
                mPages.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeRenderer();
        super.onDetachedFromWindow();
    }

    /** The settings of one load, ended by load(). */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;
        private boolean swipeVertical = true;
        private OnLoadCompleteListener loadCompleteListener;
        private OnPageChangeListener pageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, counted from 1. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Pages one below the other (true) or side by side (false). */
        public Configurator swipeVertical(boolean vertical) {
            swipeVertical = vertical;
            return this;
        }

        /** This view draws no minimap, which is what the app asks for. */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        /** PdfRenderer offers no switch for annotations: it draws the page as it shows it. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            boolean vertical = mConfig.swipeVertical;
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView page = (ImageView) holder.itemView;
            page.setImageBitmap(mRenderer != null ? renderPage(position) : null);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((ImageView) holder.itemView).setImageDrawable(null);
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}
