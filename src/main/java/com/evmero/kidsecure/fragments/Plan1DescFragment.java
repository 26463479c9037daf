/*
 * Builds the plan one description page. It inflates the layout and loads the bundled payment plan
 * JSON into a PlaninfoFeaturesModel through Gson. When the status code is 200, it shows or hides
 * the description text according to the saved parent's subscription status.
 */
package com.evmero.kidsecure.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evmero.kidsecure.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.PlaninfoFeaturesModel;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;

import app.adapters.PlanAFeaturesAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.PreferenceStore;

public class Plan1DescFragment extends Fragment {

    /**
     * Set in onCreateView and null until that runs.
     */
    public TextView descriptionView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PreferenceStore.getInstance(getActivity());

        View view = inflater.inflate(R.layout.plan1_features_fragments, container, false);

        descriptionView = view.findViewById(R.id.tv_plan1_desc);
        ConstraintLayout linearLayout = view.findViewById(R.id.features_lyt);
        Context context = getActivity();
        PlaninfoFeaturesModel planinfo = new PlaninfoFeaturesModel();

        // Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and
        // validates it as a JSON object before Gson maps it.
        try {
            InputStream inputStream = context.getAssets().open("paymentplansinfo.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            JSONObject object = new JSONObject(json);
            Type type = new TypeToken<PlaninfoFeaturesModel>() {}.getType();
            Gson parser = new Gson();
            planinfo = parser.fromJson(object.toString(), type);
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
        }

        if (planinfo.getStatus_code() == 200) {


            PlanAFeaturesAdapter SubscriptionFeaturesAdapter = new PlanAFeaturesAdapter(getActivity(), planinfo);
            Save_Parent_Response_Model parentmodel = AppUtils.getSavedParentResponse(getActivity());

            // Visibility changes only when a saved response exists; otherwise the layout's default
            // is kept. Example: a status of "TRUE" or "true" hides the text, while "false" or any
            // other string shows it.
            if (parentmodel != null) {
                if (parentmodel.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                    // INVISIBLE rather than GONE keeps the text's space in the layout.
                    descriptionView.setVisibility(View.INVISIBLE);
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
