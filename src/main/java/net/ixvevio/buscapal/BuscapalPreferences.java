/*
 * Shows the settings screen built from the preferences XML resource, saving values into the
 * default shared preferences.
 */
package net.ixvevio.buscapal;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class BuscapalPreferences extends PreferenceActivity {
    
	@Override
    protected void onCreate(Bundle Estado) {
        super.onCreate(Estado);
        
        // Cargamos las preferencias desde un fichero XML
        addPreferencesFromResource(R.xml.preferences);
    }
}
