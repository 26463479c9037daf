package app.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evmero.kidsecure.R;

import m3.a_2;

/**
 * Runs the shimmer only while the view is attached to a window.
 */
public final class ShimmerLayout extends LinearLayout {

    public ShimmerFrameLayout shimmerView;

    public ShimmerLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.shimmer_layout, this, true);
        shimmerView = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
    }

    public void startShimmer() {
        a_2 shimmerDrawable = shimmerView.n;
        ValueAnimator mShimmerAnimator = shimmerDrawable.e;
        // Starts only if the animator exists, is not yet running, and the drawable has a callback
        // to redraw through.
        if (mShimmerAnimator != null &&
                (!mShimmerAnimator.isStarted() && shimmerDrawable.getCallback() != null)) {
            shimmerDrawable.e.start();
        }
    }

    public void stopShimmer() {
        a_2 shimmerDrawable = shimmerView.n;
        ValueAnimator mShimmerAnimator = shimmerDrawable.e;
        // Safe to call repeatedly; only a running animator is cancelled.
        if (mShimmerAnimator != null && mShimmerAnimator.isStarted()) {
            shimmerDrawable.e.cancel();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startShimmer();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopped before super so the animation no longer runs once the view leaves the window.
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
