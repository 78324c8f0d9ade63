package net.ixvevio.buscapal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Arranque de la aplicación bajo Robolectric, como la lanza Android.
 * Uso: mvn -q test -Dtest=BuscapalStart -Dletras=ABCDEFGHI [-Ddbfile=RUTA]
 * Pulsa las teclas de las letras dadas, pulsa Busca si hay 9 y escribe lo que muestra la pantalla.
 * No comprueba nada.
 */
@RunWith(RobolectricTestRunner.class)
public class BuscapalStart {

	@Test
	public void Arranca() throws Exception {
		Application Aplicacion = RuntimeEnvironment.getApplication();
		String Fichero = System.getProperty("dbfile");
		// Como lo guardaría la pantalla de configuración
		if (Fichero != null) {
			PreferenceManager.getDefaultSharedPreferences(Aplicacion).edit().putString("dbfile", Fichero).commit();
		}
		Intent Lanzador = Aplicacion.getPackageManager().getLaunchIntentForPackage(Aplicacion.getPackageName());
		Class<? extends Activity> Clase = Class.forName(Lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity Actividad = Robolectric.buildActivity(Clase, Lanzador).setup().get();

		String Letras = System.getProperty("letras", "");
		Escribe(Actividad, Letras);
		if (Letras.length() == BuscapalActivity.N) {
			Actividad.findViewById(R.id.busca).performClick();
		}
		System.out.println(Texto(Actividad, R.id.problema));
		System.out.println(Texto(Actividad, R.id.obtenido));
		System.out.println(Texto(Actividad, R.id.tiempo));
	}

	/*
	 * Tecla de una letra: su id es la letra en minúscula, y "nn" para la Ñ
	 */
	static View Tecla(Activity Actividad, String Letra) {
		String Nombre = Letra.equals("Ñ") ? "nn" : Letra.toLowerCase();
		return Actividad.findViewById(Actividad.getResources().getIdentifier(Nombre, "id", Actividad.getPackageName()));
	}

	/*
	 * Pulsa las teclas de las letras dadas, en orden
	 */
	static void Escribe(Activity Actividad, String Letras) {
		for (int i = 0; i < Letras.length(); i++) {
			Tecla(Actividad, Letras.substring(i, i + 1).toUpperCase()).performClick();
		}
	}

	static String Texto(Activity Actividad, int Id) {
		return ((TextView) Actividad.findViewById(Id)).getText().toString();
	}
}
