/*
 * Tests the word search against a real SQLite file. Before each test the file is built in a
 * temporary folder from the db/buscapal.sql script, read relative to the working directory, and
 * the "dbfile" preference is pointed at it. Each test then opens the activity, types nine letters,
 * presses Busca and compares the lines shown in the result view. The tests also check that length
 * preferences filter those lines and that a missing file gives an error message.
 */
package net.ixvevio.buscapal;

import static net.ixvevio.buscapal.BuscapalStart.Escribe;
import static net.ixvevio.buscapal.BuscapalStart.Texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Búsqueda de palabras en la base de datos hecha con db/buscapal.sql
 */
@RunWith(RobolectricTestRunner.class)
public class BuscapalDatabaseTest {
	@Rule
	public TemporaryFolder Carpeta = new TemporaryFolder();
	SharedPreferences Pref;
	String Fichero;

	@Before
	public void CreaBaseDeDatos() throws Exception {
		Fichero = new File(Carpeta.getRoot(), "buscapal.db").getPath();
		SQLiteDatabase BaseDato = SQLiteDatabase.openOrCreateDatabase(Fichero, null);
		String Sql = new String(Files.readAllBytes(Paths.get("db/buscapal.sql")), StandardCharsets.UTF_8);
		// Strips "--" comments to the end of each line, then runs each non-blank piece between
		// semicolons as one statement.
		for (String Orden : Sql.replaceAll("--[^\n]*", "").split(";")) {
			if (!Orden.trim().isEmpty()) {
				BaseDato.execSQL(Orden);
			}
		}
		BaseDato.close();
		Pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so the path is stored before any activity is opened.
		Pref.edit().putString("dbfile", Fichero).commit();
	}

	BuscapalActivity Abre() {
		return Robolectric.buildActivity(BuscapalActivity.class).setup().get();
	}

	/**
	 * Returns the same activity so a test can open and search in one expression.
	 */
	BuscapalActivity Busca(BuscapalActivity Actividad, String Letras) {
		Escribe(Actividad, Letras);
		Actividad.findViewById(R.id.busca).performClick();
		return Actividad;
	}

	@Test
	public void BuscaUnaLineaPorLongitud() {
		// Ñ y una A repetida; pasos, salsa y señoras piden dos S y no salen
		BuscapalActivity Actividad = Busca(Abre(), "ESPAÑOLAR");
		// One line per length from 9 down to 5; a length with no words shows "[ninguna].".
		assertEquals("9: [ninguna].\n"
				+ "8: española\n"
				+ "7: español pañales señalar\n"
				+ "6: apresó perlas reposa señora solapa\n"
				+ "5: pañal perla prosa señal", Texto(Actividad, R.id.obtenido));
		assertTrue(Texto(Actividad, R.id.tiempo).matches("Tiempo: \\d+ ms"));
		assertEquals(View.GONE, Actividad.findViewById(R.id.a).getVisibility());
		assertEquals(View.VISIBLE, Actividad.findViewById(R.id.nuevo).getVisibility());
	}

	@Test
	public void LasPreferenciasEligenLasLongitudes() {
		BuscapalActivity Actividad = Abre();
		// Cambiada con la actividad abierta, como desde la pantalla de configuración
		Pref.edit().putBoolean("p8", false).putBoolean("p5", false).commit();
		Busca(Actividad, "ESPAÑOLAR");
		assertEquals("9: [ninguna].\n"
				+ "7: español pañales señalar\n"
				+ "6: apresó perlas reposa señora solapa", Texto(Actividad, R.id.obtenido));
	}

	@Test
	public void SinFicheroDaError() {
		String Ausente = new File(Carpeta.getRoot(), "nada.db").getPath();
		Pref.edit().putString("dbfile", Ausente).commit();
		// The missing path is echoed in full in the error text.
		assertEquals("Error: " + Ausente + " no encontrado", Texto(Busca(Abre(), "ABCDEFGHI"), R.id.obtenido));
	}
}
