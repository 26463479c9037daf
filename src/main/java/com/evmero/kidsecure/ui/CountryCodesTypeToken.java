/*
 * Gives Gson a TypeToken that captures List<CountryCodesModel>, so JSON arrays deserialize into
 * that list type.
 */
package com.evmero.kidsecure.ui;

import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.CountryCodesModel;

import java.util.List;

class CountryCodesTypeToken extends TypeToken<List<CountryCodesModel>>
{
    public CountryCodesTypeToken() {}
}
