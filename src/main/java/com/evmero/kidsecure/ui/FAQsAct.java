/*
 * Shows the FAQ list fetched from the server, with a shimmer placeholder while it loads and a
 * search box that filters the list. onCreate wires the views and starts the shimmer, then, only
 * when a network connection exists, enqueues the FAQ request through a FaqsCallback holding a
 * RetrofitCalls whose contactListener is this activity. The response is handled in onFaqsResponse,
 * which builds the adapter and swaps the shimmer for the data layout. Search only filters on
 * submit, through mAdapter's filter, so it has no effect until a non-empty response has created
 * the adapter.
 */
package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FaqAdapter;
import h9.KidSecureApi;
import h9.FaqsCallback;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.ShimmerLayout;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.FaqsResponse;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.listeners.FaqStateListener;
import com.evmero.kidsecure.listeners.ContactListener;

import java.util.List;

public class FAQsAct extends androidx.appcompat.app.AppCompatActivity implements ContactListener, View.OnClickListener, FaqStateListener {

    public TextView titletext, noFaqsText;
    public FaqAdapter mAdapter;
    public RecyclerView recyclerView;
    public ConstraintLayout dataLayout;
    public ImageView backImageView;
    /**
     * Set to this in onCreate and passed to FaqAdapter as its third argument, alongside this as
     * the first.
     */
    public FAQsAct mActivity;
    public SearchView searchView;
    public ShimmerLayout shimmer;
    /**
     * Container that receives the ShimmerLayout built in code in onCreate; it is hidden once a
     * response has been handled.
     */
    public FrameLayout shimmerFrameLayout;

    @Override
    public final void onFaqsResponse(FaqsResponse response) {

        try {
            // String.valueOf makes the check work whatever type getStatus_code returns; only an
            // exact "200" counts as success.
            String status_code = String.valueOf(response.getStatus_code());
            if (status_code.equals("200")) {
                List<?> data = response.getData();
                // An empty list sets no adapter, so mAdapter stays null on a first load and later
                // search submissions do nothing.
                if (data.size() > 0) {

                    mAdapter = new FaqAdapter(this, response, mActivity);
                    recyclerView.setAdapter(mAdapter);
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception thrown while reading the response, such as a null data list, ends in
            // the same server-error toast as a non-200 code.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg),
                    Toast.LENGTH_SHORT).show();
        }
        // Runs after success, failure and exception alike, so the placeholder always gives way to
        // the data layout once a response arrives.
        shimmer.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one of the empty-state text and the list is visible after each call.
     */
    public final void showFaqList(boolean hasData) {
        if (hasData) {
            noFaqsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noFaqsText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so the activity is closed even if the default back handling does not
        // finish it.
        finish();

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.button_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faqdocumentlayout);
        recyclerView = findViewById(R.id.faqs_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls together with its parent layout
        // instead of separately.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        titletext = findViewById(R.id.faqtitle);
        dataLayout = findViewById(R.id.constfaqdata);
        backImageView = findViewById(R.id.button_back);
        noFaqsText = findViewById(R.id.tvnofaqs);
        mActivity = this;
        searchView = findViewById(R.id.searchView);
        PreferenceStore.init(this);
        Transition fade = new Fade();
        fade.setDuration(300);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        // The shimmer view is created in code and added to the container; its dummy placeholder
        // layout must be made visible before startShimmer, or nothing shows while loading.
        shimmer = new ShimmerLayout(this);
        shimmerFrameLayout = findViewById(R.id.shimmer_container);
        shimmerFrameLayout.addView(shimmer);

        ConstraintLayout dummyshimmerLayout = shimmer.findViewById(R.id.dummyshimmer);
        dummyshimmerLayout.setVisibility(View.VISIBLE);
        shimmer.startShimmer();

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus is handled; losing focus leaves the title hidden until the
                // search view is closed.
                if (hasFocus) {
                    titletext.setVisibility(View.GONE);
                    searchView.setBackground(getResources().getDrawable(R.drawable.search_bg));
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titletext.setVisibility(View.VISIBLE);
                searchView.setBackground(null);
                // Returning false lets SearchView run its default close behaviour after the title
                // and background are restored.
                return false;
            }
        });
        // search view
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mAdapter != null) {
                    // Filtering runs on the adapter's own filter with the submitted text; the null
                    // check covers a search before any non-empty response.
                    mAdapter.filter.filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never filters; the list changes only when the query is submitted.
                return false;
            }
        });


        // When offline no request is made, so nothing in this class stops the shimmer or shows the
        // data layout on that path.
        if (AppUtils.isNetworkConnected(this)) {

            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.contactListener = this;
            ApiClient.baseApi().create(KidSecureApi.class).getFaqsInfo(retrofitCalls.parentaccessName())
                    .enqueue(new FaqsCallback(retrofitCalls));

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork),
                    Toast.LENGTH_SHORT).show();
        }
        backImageView.setOnClickListener(this);

    }
}
