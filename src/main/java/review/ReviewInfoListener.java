package review;

import com.evmero.kidsecure.fragments.TopAppsFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Keeps the review info once the in-app review request completes, so the fragment can launch the
 * review flow later. A failed request (no Play Store) leaves info null.
 */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final TopAppsFragment fragment;

    public ReviewInfoListener(TopAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            fragment.info = task.getResult();
        }
    }
}
