package com.evmero.kidsecure.timebasedSectionFragmentAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.AppListFragment;

import app.util.PreferenceStore;

/**
 * The time-based section: the allowed apps (with their days and slots) and the restricted apps of
 * the kid, with a search over both. The counts are static so that the adapters' filters can write
 * them.
 */
public class FragmentTimeBasedSection_New extends AppCompatActivity {

    public static TextView allowedCountText;
    public static TextView restrictedCountText;

    public AppListFragment appListFragment;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_timebasedsection_new);
        prefs = PreferenceStore.getInstance(this);
        allowedCountText = findViewById(R.id.tvallowedcount);
        restrictedCountText = findViewById(R.id.tvrestrictedcount);
        ImageView backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(v -> onBackPressed());

        appListFragment = new AppListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.appListContainer, appListFragment).commitNow();

        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                appListFragment.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                appListFragment.filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        prefs.putBoolean("parentscreenmode", false);
    }
}
