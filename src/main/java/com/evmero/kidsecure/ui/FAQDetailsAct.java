/*
 * Shows one FAQ's title and description, taken from a FaqsResponse.Data passed in the launching
 * intent under "faqData", and closes on back or the back button.
 */
package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.FaqsResponse;

public class FAQDetailsAct extends AppCompatActivity implements View.OnClickListener {

    public FaqsResponse.Data faqData;
    public TextView descriptionView, questionView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faqdetailslayout);

        descriptionView = findViewById(R.id.descfaq);
        questionView = findViewById(R.id.questionsfaq);
        backButton = findViewById(R.id.button_back);
        Fade fade = new Fade();
        fade.setDuration(300);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        // getSerializableExtra returns null when the extra is missing; the two text views then
        // keep the layout's own text.
        faqData = (FaqsResponse.Data) getIntent().getSerializableExtra("faqData");
        if (faqData != null) {
            questionView.setText(faqData.getTitle());
            descriptionView.setText(faqData.getDescription());
        }

        backButton.setOnClickListener(FAQDetailsAct.this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The back button is the only view routed here, and it goes through onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }
}
