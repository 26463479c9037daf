/*
 * Builds the plan two description page the same way. The bundled payment plan JSON is read and
 * mapped to a PlaninfoFeaturesModel with Gson, and the description text is shown or hidden
 * according to the saved parent's subscription status. Unlike the plan one page, a non-200 status
 * or any exception during that check shows a short server error toast instead of propagating.
 */
package com.evmero.kidsecure.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evmero.kidsecure.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.PlaninfoFeaturesModel;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;

import app.adapters.PlanBFeaturesAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppCacheHolder;
import app.util.AppUtils;
import app.util.PreferenceStore;

public class Plan2DescFragment extends Fragment {

    public TextView descriptionView;
    ArrayList<String> features = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        PreferenceStore.getInstance(getActivity());

        View view = inflater.inflate(R.layout.plan2_features_fragments,
                container, false);
        ConstraintLayout linearLayout = view.findViewById(R.id.features_lyt);
        descriptionView = view.findViewById(R.id.tv_plan1_desc);
        Context context = getActivity();
        PlaninfoFeaturesModel planinfo = new PlaninfoFeaturesModel();

        try {
            // The whole asset is read into a buffer sized by available(), decoded as UTF-8 and
            // checked as JSON before Gson maps it.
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


        // The outer catch takes any exception and turns it into the same server error toast. This
        // includes a NullPointerException from a saved response without data or status.
        try {
            if (planinfo.getStatus_code() == 200) {
                PlanBFeaturesAdapter SubscriptionFeaturesAdapter = new PlanBFeaturesAdapter(getActivity(), planinfo);
                Save_Parent_Response_Model parentmodel = AppUtils.getSavedParentResponse(getActivity());
                if (parentmodel != null) {
                    // Case-insensitive match: "true" hides the text but keeps its space, and any
                    // other value shows it. With no saved response, the visibility is left
                    // unchanged.
                    if (parentmodel.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                        String txt = getResources().getString(R.string.plan2_desc);
                        descriptionView.setVisibility(View.INVISIBLE);
                    } else {
                        AppCacheHolder.instance.getClass();
                        descriptionView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

}
