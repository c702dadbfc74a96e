/*
 * Lazily loaded fragment that shows one image, given as a URL string, in a zoomable PhotoView. The
 * static factory stores the URL in the arguments bundle, init reads it back, and lazyLoad starts a
 * Glide request that keeps a progress bar visible until the load finishes or fails.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;

import uk.co.senab.photoview.PhotoView;

public class BigImageFragment extends BaseLazyLoadFragment {
    @BindView(R.id.photeview)
    PhotoView photeview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String imageurl;
    Unbinder unbinder;

    /**
     * Create the fragment through this factory: the URL travels in the arguments bundle under the
     * key "imageurl", which init reads.
     */
    public static BigImageFragment newInStance(String imageurl) {
        Bundle args = new Bundle();
        args.putString("imageurl", imageurl);
        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Relies on the bundle set by newInStance; without it getArguments has no value to read.
        imageurl = getArguments().getString("imageurl");
    }

    @Override
    public void lazyLoad() {

        // The bar is shown before the request and hidden in both listener callbacks, so it goes
        // away on success and on failure alike.
        progressBar.setVisibility(View.VISIBLE);
        // The same default drawable is shown while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image);

        Glide.with(getContext()).load(imageurl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to put the error drawable into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into the PhotoView as
                        // usual.
                        return false;
                    }
                })
                .into(photeview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bigimage;
    }
}
