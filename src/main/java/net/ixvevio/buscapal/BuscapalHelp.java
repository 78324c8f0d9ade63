package net.ixvevio.buscapal;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/*
 * Muestra un texto de ayuda
 */
public class BuscapalHelp extends Activity {

	/*
	 * Se carga el texto de ayuda preparado en HTML
	 */
	@Override
	public void onCreate(Bundle Estado) {
		super.onCreate(Estado);
		setContentView(R.layout.help);
		
		String FicheroAyuda = getString(R.string.help_file);
		WebView VistaWeb = (WebView) findViewById(R.id.textoayuda);
		// Lets accented characters in the help asset display correctly.
		VistaWeb.getSettings().setDefaultTextEncodingName("utf-8");
		// The file name comes from a string resource, so each locale can point to its own asset.
		// ".html" is appended.
		VistaWeb.loadUrl("file:///android_asset/"+FicheroAyuda+".html");
	}
}
