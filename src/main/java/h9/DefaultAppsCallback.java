package h9;

import com.evmero.kidsecure.model.DefaultAppsModel;

import java.util.HashSet;

public final class DefaultAppsCallback implements kb.d<DefaultAppsModel> {

    @Override
    public final void e(kb.b_2<DefaultAppsModel> call, kb.f0_2<DefaultAppsModel> response) {
        // Collects the package names of the default apps and stores them
        HashSet<String> set = new HashSet<>();
        try {
            // A null body throws here and is swallowed, leaving the cached set unchanged; an empty
            // list stores an empty set.
            if (response.b.getData() != null && response.b.getData().size() > 0) {
                for (DefaultAppsModel.Data item : response.b.getData()) {
                    set.add(item.getPackageName());
                }
            }
            // The cache is replaced wholesale, not merged, so a valid response drops earlier
            // names.
            k9.AppCacheHolder.instance.defaultAppPackages = set;
        } catch (Exception e) {
        }
    }

    /**
     * Failure leaves the existing cache untouched.
     */
    @Override
    public final void l(kb.b_2<DefaultAppsModel> call, Throwable t) {
    }
}
