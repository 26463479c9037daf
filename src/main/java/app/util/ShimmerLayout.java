/*
 * A LinearLayout that inflates shimmer_layout into itself and runs its shimmer only while attached
 * to a window.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evmero.kidsecure.R;

public final class ShimmerLayout extends LinearLayout {

    public ShimmerFrameLayout shimmerView;

    public ShimmerLayout(Context context) {
        super(context);
        // Passing true for attachToRoot adds the inflated views as children of this layout, so
        // findViewById on the next line can find the container.
        LayoutInflater.from(context).inflate(R.layout.shimmer_layout, this, true);
        shimmerView = findViewById(R.id.shimmer_view_container);
    }

    public void startShimmer() {
        shimmerView.startShimmer();
    }

    public void stopShimmer() {
        shimmerView.stopShimmer();
    }

    /**
     * The shimmer starts on every attach and stops on every detach, so re-adding the view restarts
     * it.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startShimmer();
    }

    @Override
    public final void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
