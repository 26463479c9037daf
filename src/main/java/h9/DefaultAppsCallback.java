/*
 * Gathers the package names from a default-apps response into a set and stores that set on the
 * app-wide cache holder, replacing what was there; a failed call leaves the cache as it was.
 */
package h9;

import com.evmero.kidsecure.model.DefaultAppsModel;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DefaultAppsCallback implements Callback<DefaultAppsModel> {

    @Override
    public final void onResponse(Call<DefaultAppsModel> call, Response<DefaultAppsModel> response) {
        // Collects the package names of the default apps and stores them
        HashSet<String> set = new HashSet<>();
        try {
            // A null body throws here and the exception is swallowed, so the cache keeps its
            // previous set, while a null or empty data list stores an empty set.
            if (response.body().getData() != null && response.body().getData().size() > 0) {
                for (DefaultAppsModel.Data item : response.body().getData()) {
                    set.add(item.getPackageName());
                }
            }
            app.util.AppCacheHolder.INSTANCE.defaultAppPackages = set;
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure(Call<DefaultAppsModel> call, Throwable t) {
    }
}
