/*
 * Robolectric tests for the main activity, driven only through its on-screen keys with the Tecla,
 * Escribe and Texto helpers from BuscapalStart. A fresh activity is built before each test, and
 * its controller is kept so tests can replay the lifecycle. The tests check that key labels and
 * clickability follow the letter count, and how Borrar, Busca and Nuevo change the screen. They
 * also check that letters and results survive pause, recreate and stop, and that the menu items
 * start the preferences and help activities or show the three dialogs.
 */
package net.ixvevio.buscapal;

import static net.ixvevio.buscapal.BuscapalStart.Escribe;
import static net.ixvevio.buscapal.BuscapalStart.Tecla;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/*
 * Pantalla principal: teclado, borrado, nuevo problema, estado y menú
 */
@RunWith(RobolectricTestRunner.class)
public class BuscapalActivityTest {
	/**
	 * The 27 letters with Ñ; Tecla finds each key by its lowercase id, and "nn" for Ñ.
	 */
	static final String LETRAS = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
	/**
	 * Kept so the tests can drive pause, stop and recreate on the same activity.
	 */
	ActivityController<BuscapalActivity> Controlador;
	BuscapalActivity Actividad;

	@Before
	public void Arranca() {
		Controlador = Robolectric.buildActivity(BuscapalActivity.class).setup();
		Actividad = Controlador.get();
	}

	/**
	 * The cast assumes the id belongs to a Button; another widget type would throw
	 * ClassCastException here.
	 */
	Button Boton(int Id) {
		return (Button) Actividad.findViewById(Id);
	}

	String Problema() {
		return BuscapalStart.Texto(Actividad, R.id.problema);
	}

	/**
	 * An enabled key must show its own letter and be clickable; a disabled key must show an empty
	 * label and not be clickable.
	 */
	void CompruebaTeclado(boolean Activo) {
		for (int i = 0; i < LETRAS.length(); i++) {
			Button Letra = (Button) Tecla(Actividad, LETRAS.substring(i, i + 1));
			assertEquals(Activo ? LETRAS.substring(i, i + 1) : "", Letra.getText().toString());
			assertEquals(Activo, Letra.isClickable());
		}
	}

	@Test
	public void TecladoEntraNueveLetras() {
		assertEquals("Pulsa 9 letras:", BuscapalStart.Texto(Actividad, R.id.pedirdatos));
		assertEquals("", Problema());
		CompruebaTeclado(true);
		assertEquals("", Boton(R.id.borrar).getText().toString());
		assertFalse(Boton(R.id.borrar).isClickable());
		assertEquals("", Boton(R.id.busca).getText().toString());
		assertFalse(Boton(R.id.busca).isClickable());

		// Nine letters fill the problem, shown with single spaces between letters; the keyboard
		// then locks and Busca becomes clickable.
		Escribe(Actividad, "CAMPEÑOSZ");
		assertEquals("C A M P E Ñ O S Z", Problema());
		CompruebaTeclado(false);
		assertEquals("Busca", Boton(R.id.busca).getText().toString());
		assertTrue(Boton(R.id.busca).isClickable());
	}

	@Test
	public void BorrarQuitaUnaLetraOTodas() {
		Escribe(Actividad, "ABC");
		assertEquals("Borrar", Boton(R.id.borrar).getText().toString());
		// A short click removes only the last letter, so "A B C" becomes "A B"; a long click
		// empties the problem and disables Borrar again.
		Boton(R.id.borrar).performClick();
		assertEquals("A B", Problema());
		Boton(R.id.borrar).performLongClick();
		assertEquals("", Problema());
		assertFalse(Boton(R.id.borrar).isClickable());

		// Con una sola letra no hay espacio que buscar
		Escribe(Actividad, "Z");
		// After one letter, a single click must leave an empty string rather than fail on a
		// missing separator.
		Boton(R.id.borrar).performClick();
		assertEquals("", Problema());
	}

	@Test
	public void NuevoDevuelveElTeclado() {
		Escribe(Actividad, "ABCDEFGHI");
		// Busca hides the keyboard and itself and shows Nuevo in their place.
		Boton(R.id.busca).performClick();
		assertEquals(View.GONE, Tecla(Actividad, "A").getVisibility());
		assertEquals(View.GONE, Boton(R.id.busca).getVisibility());
		assertEquals(View.VISIBLE, Boton(R.id.nuevo).getVisibility());

		// Nuevo must undo all of this and also clear the result and time texts.
		Boton(R.id.nuevo).performClick();
		assertEquals(View.VISIBLE, Tecla(Actividad, "A").getVisibility());
		assertEquals(View.GONE, Boton(R.id.nuevo).getVisibility());
		CompruebaTeclado(true);
		assertEquals("", Problema());
		assertEquals("", BuscapalStart.Texto(Actividad, R.id.obtenido));
		assertEquals("", BuscapalStart.Texto(Actividad, R.id.tiempo));
	}

	@Test
	public void LetrasSobrevivenPausaYGiro() {
		Escribe(Actividad, "ABC");
		Controlador.pause().resume();
		assertEquals("A B C", Problema());

		// Recreate builds a new activity instance, so the field must be reloaded or the asserts
		// would read the destroyed one.
		Controlador.recreate();
		Actividad = Controlador.get();
		assertEquals("A B C", Problema());
		// La cuenta de letras también se recupera
		Escribe(Actividad, "DEFGHI");
		CompruebaTeclado(false);
		assertTrue(Boton(R.id.busca).isClickable());

		// El resultado de una búsqueda sigue tras apagar y encender la pantalla
		Boton(R.id.busca).performClick();
		String Resultado = BuscapalStart.Texto(Actividad, R.id.obtenido);
		// A stop and restart cycle, as when the screen turns off and on; the result and the hidden
		// keyboard must both remain.
		Controlador.pause().stop().restart().resume();
		assertEquals(Resultado, BuscapalStart.Texto(Actividad, R.id.obtenido));
		assertEquals(View.GONE, Tecla(Actividad, "A").getVisibility());
		assertEquals(View.VISIBLE, Boton(R.id.nuevo).getVisibility());
	}

	@Test
	public void MenuConfigAbreLasPreferencias() {
		shadowOf(Actividad).clickMenuItem(R.id.config);
		Intent Siguiente = shadowOf(Actividad).getNextStartedActivity();
		assertEquals(BuscapalPreferences.class.getName(), Siguiente.getComponent().getClassName());

		BuscapalPreferences Preferencias = Robolectric.buildActivity(BuscapalPreferences.class, Siguiente).setup().get();
		EditTextPreference Fichero = (EditTextPreference) Preferencias.findPreference("dbfile");
		// With no stored preferences, these are the defaults the settings screen shows.
		assertEquals("/sdcard/buscapal.db", Fichero.getText());
		// Checks p5 through p9 inclusive, one checkbox per word length.
		for (int Longitud = 5; Longitud <= 9; Longitud++) {
			assertTrue(((CheckBoxPreference) Preferencias.findPreference("p" + Longitud)).isChecked());
		}
	}

	@Test
	public void MenuMuestraLosDialogos() {
		shadowOf(Actividad).clickMenuItem(R.id.about);
		String Mensaje = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Only the start of the about text is compared, so anything after the version does not
		// affect the test.
		assertTrue(Mensaje, Mensaje.startsWith("Buscapal\nVersión 1.0, "));

		shadowOf(Actividad).clickMenuItem(R.id.license);
		AlertDialog Dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Dialogo.isShowing());
		assertEquals(Actividad.getString(R.string.text_license), shadowOf(Dialogo).getMessage().toString());

		shadowOf(Actividad).clickMenuItem(R.id.credits);
		assertEquals(Actividad.getString(R.string.text_credits),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void MenuAyudaCargaLaPagina() throws Exception {
		shadowOf(Actividad).clickMenuItem(R.id.help);
		Intent Siguiente = shadowOf(Actividad).getNextStartedActivity();
		assertEquals(BuscapalHelp.class.getName(), Siguiente.getComponent().getClassName());

		BuscapalHelp Ayuda = Robolectric.buildActivity(BuscapalHelp.class, Siguiente).setup().get();
		WebView Vista = (WebView) Ayuda.findViewById(R.id.textoayuda);
		assertEquals("file:///android_asset/ayuda.html", shadowOf(Vista).getLastLoadedUrl());
		// read() returns -1 on an empty stream, so this checks that the help asset exists and is
		// not empty.
		try (InputStream Pagina = Ayuda.getAssets().open("ayuda.html")) {
			assertTrue(Pagina.read() >= 0);
		}
	}
}
