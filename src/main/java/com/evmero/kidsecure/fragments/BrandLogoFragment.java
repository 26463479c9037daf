/*
 * Inflates new_fragment_file without attaching it and returns that view, after calling
 * PreferenceStore.init with the host activity; it also reads the int under "images" and looks up
 * two ImageViews by id.
 */
package com.evmero.kidsecure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evmero.kidsecure.R;

import app.util.PreferenceStore;

public class BrandLogoFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PreferenceStore.init(getActivity());


        View view = inflater.inflate(R.layout.new_fragment_file, container, false);

        // Arguments must be supplied when the fragment is created; otherwise getArguments()
        // returns null and getInt throws.
        Bundle args = getArguments();
        int imageResourceId = args.getInt("images");

        ImageView relativeLayout =  view.findViewById(R.id.relativeLayout);
        ImageView brandLogoImageView = view.findViewById(R.id.brandLogoImageView);

        return  view;
    }

}
