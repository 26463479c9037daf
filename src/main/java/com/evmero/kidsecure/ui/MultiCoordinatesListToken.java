/*
 * Gson type token describing a list of a fence's MultiCoordinates entries, for deserialising that
 * generic list.
 */
package com.evmero.kidsecure.ui;

import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.getKidFenceResponse;

import java.util.List;

class MultiCoordinatesListToken extends TypeToken<List<getKidFenceResponse.FenceData.MultiCoordinates>> {
}
