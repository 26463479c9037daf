/*
 * Inflates the plan one feature layout and fills a list of five feature entries. Each entry has an
 * icon, a label and the same text color.
 */
package com.evmero.kidsecure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.SubscriptionFeaturesPojo;

import java.util.ArrayList;

import app.util.PreferenceStore;

public class Plan1FeaturesFragment extends Fragment {

    public ArrayList<SubscriptionFeaturesPojo> features = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        PreferenceStore.getInstance(getActivity());

        View view = inflater.inflate(R.layout.plan1_features_fragments,
                container, false);

        // Clearing first keeps the list at exactly five entries when onCreateView runs again on
        // the same fragment instance, for example after its view is recreated.
        features.clear();
        features.add(new SubscriptionFeaturesPojo(R.drawable.allow_your_location_new, "Add Kids", "#403A3A"));
        features.add(new SubscriptionFeaturesPojo(R.drawable.allow_camera_new, "Device Lock/Unlock", "#403A3A"));
        features.add(new SubscriptionFeaturesPojo(R.drawable.allow_microphone_new, "Submit a Request", "#403A3A"));
        features.add(new SubscriptionFeaturesPojo(R.drawable.allow_your_media_new, "SOS", "#403A3A"));
        features.add(new SubscriptionFeaturesPojo(R.drawable.allow_storage_new_a, "Apps Allow/Restrict", "#403A3A"));

        return view;
    }

}
