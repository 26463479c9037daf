/*
 * The concrete method that ApiMethodBase.Builder.build produces. It keeps the builder so
 * FeatureApiCall can reach the builder's remote call.
 */
package app.apiclient;

import com.google.android.gms.common.Feature;

public final class ResolvedApiMethod extends ApiMethodBase {

    public final ApiMethodBase.Builder builder;

    public ResolvedApiMethod(ApiMethodBase.Builder builder, Feature[] features, boolean autoResolve, int featureVersion) {
        super(features, autoResolve, featureVersion);
        this.builder = builder;
    }

}
