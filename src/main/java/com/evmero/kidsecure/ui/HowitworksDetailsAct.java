package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetFeatures_Info_Model;

/**
 * Shows one feature entry passed in by FeatureDetailsListener under the "data" extra; the site
 * address in its description opens in WebViewActivity.
 */
public class HowitworksDetailsAct extends AppCompatActivity implements View.OnClickListener {

    public GetFeatures_Info_Model.Data.FeatureInfo featureData;
    public TextView descriptionView, titleView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howitworksdetailslayout);

        descriptionView = findViewById(R.id.descfeature);
        titleView = findViewById(R.id.titlefeature);
        backButton = findViewById(R.id.button_back);
        Fade fade = new Fade();
        fade.setDuration(300);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        featureData = (GetFeatures_Info_Model.Data.FeatureInfo) getIntent().getSerializableExtra("data");
        if (featureData != null) {
            titleView.setText(featureData.getTitle());
            String description = featureData.getDescription();
            int start = description.indexOf("family-guard.example");
            if (start >= 0) {
                SpannableString spannable = new SpannableString(description);
                spannable.setSpan(new WebsiteLinkSpan(this), start, start + "family-guard.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                descriptionView.setText(spannable);
            } else {
                descriptionView.setText(description);
            }
        }

        backButton.setOnClickListener(HowitworksDetailsAct.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }
}
