package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * No member is read; the type names the reply (or request) of its endpoint.
 */
@Keep
public class GetForceUpdateModel implements Serializable {

}
