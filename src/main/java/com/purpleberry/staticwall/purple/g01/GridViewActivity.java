/*
 * Shows every wallpaper path from AppConstants.wallpapers as a thumbnail grid and opens the tapped
 * one. Each cell first claims its image view for a path in the loader's imageViews map. It then
 * shows the memory-cached bitmap, or a stub while an ImageTask on the loader's executor decodes
 * the asset and swaps it in only if the view still wants that path.
 */
package com.purpleberry.staticwall.purple.g01;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.ui.ItemClickListener;
import app.ui.NoOpTouchListener;
import app.ui.WallpaperClickListener;
import data.AppConstants;
import images.ImageLoaderState;
import tasks.ImageTask;
import tasks.RequestParams;

import java.lang.ref.SoftReference;

public final class GridViewActivity extends MasterActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        final ImageLoaderState loader = new ImageLoaderState(this);
        final GridView grid = findViewById(R.id.grid);
        // Resource id 0 is passed because getView builds every cell itself and never inflates a
        // layout.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, AppConstants.wallpapers) {
            @Override
            public View getView(final int position, final View view, final ViewGroup parent) {
                // Recycled cells are reused; anything else gets a fresh ImageView.
                final ImageView imageView = view instanceof ImageView ? (ImageView) view : new ImageView(getContext());
                final RequestParams req = new RequestParams(14, false);
                req.path = getItem(position);
                req.imageView = imageView;
                // Recorded before the cache check, so a task still decoding this view's previous
                // path sees the mismatch and leaves the view alone.
                loader.imageViews.put(imageView, req.path);
                final SoftReference<Bitmap> cached = loader.memoryCache.cache.get(req.path);
                // A cleared soft reference yields null and falls through to a fresh load.
                final Bitmap bitmap = cached == null ? null : cached.get();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.stub);
                    loader.executor.submit(new ImageTask(loader, req, 25, false));
                }
                return imageView;
            }
        });
        grid.setOnTouchListener(new NoOpTouchListener());
        // Mode 0 opens ActionActivity at the tapped position, as GridPagerTest checks.
        grid.setOnItemClickListener(new ItemClickListener(this, 0));
        findViewById(R.id.publisher).setOnClickListener(new WallpaperClickListener(this, 2));
    }
}
