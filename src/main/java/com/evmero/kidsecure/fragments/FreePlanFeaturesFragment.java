/*
 * Inflates the free-plan feature layout, then loads the bundled paymentplansinfo.json asset and
 * maps it into a PlaninfoFeaturesModel with Gson. When the parsed status code is 200, it also
 * reads the saved parent response and its subscription status.
 */
package com.evmero.kidsecure.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evmero.kidsecure.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.PlaninfoFeaturesModel;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.PreferenceStore;

public class FreePlanFeaturesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        PreferenceStore.getInstance(getActivity());

        View view = inflater.inflate(R.layout.planfree_features_fragments,
                container, false);

        ConstraintLayout linearLayout = view.findViewById(R.id.features_lyt) ;

        Context context = getActivity();
        PlaninfoFeaturesModel planinfo = new PlaninfoFeaturesModel();

        try
        {
            // The whole asset is read in one call into a buffer sized by available(). It is then
            // decoded as UTF-8, checked as a JSON object and handed to Gson.
            InputStream inputStream =context. getAssets().open("paymentplansinfo.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            JSONObject object = new JSONObject(json);
            Type type = new TypeToken<PlaninfoFeaturesModel>() {}.getType();
            Gson parser = new Gson();
            planinfo=parser.fromJson(object.toString(),type);
        }
        catch (IOException | JSONException ex){
            ex.printStackTrace();
        }

        if (planinfo.getStatus_code() == 200) {

            Save_Parent_Response_Model parentmodel = AppUtils.getSavedParentResponse(getActivity());

            // A null saved response skips the subscription check. With a non-null one, getData()
            // and getAlreadySubscriptionStatus() must also be non-null, or this throws
            // NullPointerException.
            if (parentmodel != null)
            {
                parentmodel.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true");
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
