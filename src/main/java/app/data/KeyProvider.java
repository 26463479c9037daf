package app.data;

import com.google.android.gms.tasks.Task;

/**
 * Exposes the key as a direct read and as an observable Task.
 */
public interface KeyProvider {
    String getKey();

    Task<String> observeKey();

    void refresh();
}
