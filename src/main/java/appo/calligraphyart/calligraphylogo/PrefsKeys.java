/*
 * Name of the private SharedPreferences file where the splash screen stores the packagename value.
 */
package appo.calligraphyart.calligraphylogo;

public class PrefsKeys {
	public static final String PREFS_NAME = "CalligraphyPrefs";
}
