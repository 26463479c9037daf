/*
 * Exposes the alphabetical parameter-name validation flag through getValue. The flag is created
 * once from the default flag source, with true passed as its second argument.
 */
package app.analytics.events;

public final class ValidateParamNamesFlag implements FlagProvider {

	public static final Flag<Boolean> VALIDATE_PARAM_NAMES = new FlagFactory(FlagSources.defaultSource())
			.createBoolean(
					"measurement.sdk.collection.validate_param_names_alphabetical",
					true);

	@Override
	public final boolean getValue() {
		return VALIDATE_PARAM_NAMES.get().booleanValue();
	}
}
