package com.evmero.kidsecure.fragments;

import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.PlaninfoFeaturesModel;

/**
 * Gson TypeToken that captures PlaninfoFeaturesModel for parsing.
 */
class SubscriptionFeaturesFragmentFree$1 extends TypeToken<PlaninfoFeaturesModel> {
    public SubscriptionFeaturesFragmentFree$1() {
    }
}
