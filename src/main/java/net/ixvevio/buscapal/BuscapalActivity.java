/*
 * Lets the user enter nine letters with on-screen keys, then lists the words of nine down to five
 * letters that can be built from them. Each key press appends a letter to PreparacionProblema and
 * advances PosicionEntrada, and PreparaBotonera then enables either the letter keys or the search
 * button. On search, Resuelve normalizes the text and BuscaPalabras turns every subset of each
 * enabled size into a sorted-letter key that BuscapalDatabase looks up. The entered letters and
 * count are saved to and read back from the Bundle Estado across pauses. PreparaVista must bind
 * the views before onStart or PreparaBotonera touch them.
 */
package net.ixvevio.buscapal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class BuscapalActivity extends Activity implements OnSharedPreferenceChangeListener {

	/**
	 * Number of letters in a complete problem; the Genera methods read positions 0 to N-1, so
	 * after spaces are removed the problem must hold exactly N characters.
	 */
	public static final int N = 9;
	/**
	 * Holds the 27 letter keys; index i shows Letra[i], and the same index maps a pressed key back
	 * to its letter.
	 */
	Button[] BotonDato;
	Button BotonBorrar, BotonBuscar, BotonNuevo;
	/**
	 * Index 14 is Ñ, so the order here must match the button ids assigned in PreparaVista.
	 */
	String[] Letra = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "Ñ", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	/**
	 * Letters entered so far, from 0 to N; it decides which buttons are active and whether a
	 * deletion has a preceding space to cut at.
	 */
	int PosicionEntrada;
	/**
	 * Entered letters separated by single spaces, for example "A B Ñ".
	 */
	String PreparacionProblema;

	SharedPreferences Pref;
	/**
	 * Either the bundle passed to onCreate or one created on the first pause; onStart and onResume
	 * restore the problem from it when it is not null.
	 */
	Bundle Estado;
	TextView TextoProblema, TextoObtenido, TextoTiempo;
	AlertDialog About, Credits, License;
	Intent Config, Help;

	/*
	 * Esta función se ejecuta al iniciar la aplicación.
	 * Es necesario poner el código necesario para inicializar los recursos.
	 */
	@Override
	public void onCreate(Bundle EstadoSalvado) {
		super.onCreate(EstadoSalvado);
		Estado = EstadoSalvado;
		BotonDato = new Button[27];

		// Cambios de preferencias
		Pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Any preference change, such as the enabled word lengths or the database file, rebuilds
		// the view through onSharedPreferenceChanged.
		Pref.registerOnSharedPreferenceChangeListener(this);

		String Mensaje;
		// Preparar el cuadro de diálogo "about" que se elegirá con la opción del menú
		AlertDialog.Builder Constructor = new AlertDialog.Builder(this);
		// Built as HTML so that Html.fromHtml renders the bold name and the line breaks.
		Mensaje = "<b>" + getString(R.string.app_name) + "</b>";
		Mensaje += "<BR>" + getString(R.string.version);
		Mensaje += " " + getString(R.string.num_version);
		Mensaje += ", " + getString(R.string.fecha);
		Mensaje += "<BR>Juan Ejemplo";
		Mensaje += "<BR>http://autor.example";
		Constructor.setTitle(getString(R.string.about));
		Constructor.setMessage(Html.fromHtml(Mensaje));
		Constructor.setPositiveButton(getString(R.string.OK), null);
		About = Constructor.create();

		// Preparar el cuadro de diálogo que muestra la licencia
		AlertDialog.Builder Constructor1 = new AlertDialog.Builder(this);
		Constructor1.setTitle(getString(R.string.license));
		Constructor1.setMessage(getText(R.string.text_license));
		Constructor1.setPositiveButton(getString(R.string.OK), null);
		License = Constructor1.create();

		// Preparar el cuadro de diálogo que muestra los créditos
		AlertDialog.Builder Constructor2 = new AlertDialog.Builder(this);
		Constructor2.setTitle(getString(R.string.credits));
		Constructor2.setMessage(getText(R.string.text_credits));
		Constructor2.setPositiveButton(getString(R.string.OK), null);
		Credits = Constructor2.create();

		// Preparar opción de configuración y ayuda
		Config = new Intent(getBaseContext(), BuscapalPreferences.class);
		Help = new Intent(getBaseContext(), BuscapalHelp.class);

		// The fields still hold their defaults here, so the letter keys are enabled until onStart
		// loads any saved problem.
		PreparaVista();
	}

	/*
	 * Esta función forma parte del menú de opciones
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return true;
	}

	/*
	 * Función para reaccionar a la selección de una opción
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ok = true;

		// Each recognized option returns true; unknown ids are left to the superclass.
		switch (item.getItemId()) {

		case R.id.config:
			startActivity(Config);
			break;

		case R.id.help:
			startActivity(Help);
			break;

		case R.id.quit:
			finish();
			System.exit(0);
			break;

		case R.id.about:
			About.show();
			break;

		case R.id.license:
			License.show();
			break;

		case R.id.credits:
			Credits.show();
			break;

		default:
			ok = super.onOptionsItemSelected(item);
		}

		return ok;
	}

	/*
	 * Esta función se llama antes de que la actividad sea enviada al user. 
	 * Se cargará el estado del problema entrado por el usuario.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// A null bundle means a first launch, so the problem starts empty; otherwise the saved
		// letters and count are restored.
		if (Estado == null) {
			PreparacionProblema = "";
			PosicionEntrada = 0;
		} else {
			LeeEstado();
		}
		TextoProblema.setText(PreparacionProblema);
		PreparaBotonera();
	}

	/*
	 * Esta función se llama cuando el sistema destruye la actividad, y quiere guardar el estado
	 */
	@Override
	protected void onSaveInstanceState(Bundle Estado) {
		super.onSaveInstanceState(Estado);
		// Uses the keys "posicion" and "problema", the same ones LeeEstado reads.
		EscribeEstado(Estado);
	}

	/*
	 * Esta función se llama cuando la actividad está en pausa, y se escribe el estado del problema entrado
	 * para cuando se vuelva a la aplicación continue ahí.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The bundle is kept in the field so that onResume can read back what was written here.
		if (Estado == null) {
			Estado = new Bundle();
		}
		EscribeEstado(Estado);
	}

	/*
	 * Esta función se llama cuando el user vuelve a la actividad, recuperado el estado del problema
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Estado != null) {
			LeeEstado();
			TextoProblema.setText(PreparacionProblema);
			PreparaBotonera();
		}
	}

	/*
	 * Función para leer el estado del problema
	 */
	public void LeeEstado() {
		PosicionEntrada = Estado.getInt("posicion");
		PreparacionProblema = Estado.getString("problema");
	}

	/*
	 * Función para escribir el estado del problema
	 */
	public void EscribeEstado(Bundle Estado) {
		Estado.putInt("posicion", PosicionEntrada);
		Estado.putString("problema", PreparacionProblema);
	}

	/*
	 * Función para reaccionar a un cambio de preferencia
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences Pref, String Key) {
		// Inflates the layout again and rebinds every view; the entered letters and count stay in
		// fields and are shown again.
		PreparaVista();
	}

	/*
	 * Función para poner el teclado y los botones correspondientes
	 */
	public void PreparaVista() {
		// Inflating creates new view objects, so every reference and listener below must be bound
		// again after each call.
		setContentView(R.layout.normal);

		TextoProblema = (TextView) findViewById(R.id.problema);
		TextoProblema.setText(PreparacionProblema);
		BotonBorrar = (Button) findViewById(R.id.borrar);
		BotonBorrar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View Vista) {
				BorraUnDato();
			}
		});

		// A long press clears the whole problem; returning true consumes the event so the short
		// click does not also delete one letter.
		BotonBorrar.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View Vista) {
				BorraDatos();
				return true;
			}
		});

		BotonNuevo = (Button) findViewById(R.id.nuevo);
		BotonNuevo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View Vista) {
				NuevoProblema();
			}
		});

		BotonBuscar = (Button) findViewById(R.id.busca);
		BotonBuscar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View Vista) {
				Resuelve();
			}
		});

		TextoObtenido = (TextView) findViewById(R.id.obtenido);
		TextoTiempo = (TextView) findViewById(R.id.tiempo);

		// The order of these assignments must match Letra, so index 14 is the Ñ key.
		BotonDato[0] = (Button) findViewById(R.id.a);
		BotonDato[1] = (Button) findViewById(R.id.b);
		BotonDato[2] = (Button) findViewById(R.id.c);
		BotonDato[3] = (Button) findViewById(R.id.d);
		BotonDato[4] = (Button) findViewById(R.id.e);
		BotonDato[5] = (Button) findViewById(R.id.f);
		BotonDato[6] = (Button) findViewById(R.id.g);
		BotonDato[7] = (Button) findViewById(R.id.h);
		BotonDato[8] = (Button) findViewById(R.id.i);
		BotonDato[9] = (Button) findViewById(R.id.j);
		BotonDato[10] = (Button) findViewById(R.id.k);
		BotonDato[11] = (Button) findViewById(R.id.l);
		BotonDato[12] = (Button) findViewById(R.id.m);
		BotonDato[13] = (Button) findViewById(R.id.n);
		BotonDato[14] = (Button) findViewById(R.id.nn);
		BotonDato[15] = (Button) findViewById(R.id.o);
		BotonDato[16] = (Button) findViewById(R.id.p);
		BotonDato[17] = (Button) findViewById(R.id.q);
		BotonDato[18] = (Button) findViewById(R.id.r);
		BotonDato[19] = (Button) findViewById(R.id.s);
		BotonDato[20] = (Button) findViewById(R.id.t);
		BotonDato[21] = (Button) findViewById(R.id.u);
		BotonDato[22] = (Button) findViewById(R.id.v);
		BotonDato[23] = (Button) findViewById(R.id.w);
		BotonDato[24] = (Button) findViewById(R.id.x);
		BotonDato[25] = (Button) findViewById(R.id.y);
		BotonDato[26] = (Button) findViewById(R.id.z);

		// One handler for all keys; the clicked view is passed on and matched back to its letter
		// by identity.
		for (int i = 0; i < 27; i++) {
			BotonDato[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View Vista) {
					BotonDatoPulsado(Vista);
				}
			});
		}
		PreparaBotonera();
	}

	/*
	 * Esta función ajusta la botonera según el número de letras entradas
	 */
	public void PreparaBotonera() {
		// With N letters in, the keys are blanked and made unclickable so no tenth letter can be
		// added, and only search is active. Otherwise deletion is enabled only when at least one
		// letter exists.
		if (PosicionEntrada == N) {
			for (int i = 0; i < 27; i++) {
				BotonDato[i].setText("");
				BotonDato[i].setClickable(false);
			}
			BotonBuscar.setText(getString(R.string.busca));
			BotonBuscar.setClickable(true);
		} else {
			for (int i = 0; i < 27; i++) {
				BotonDato[i].setText(Letra[i]);
				BotonDato[i].setClickable(true);
			}
			if (PosicionEntrada == 0) {
				BotonBorrar.setText("");
				BotonBorrar.setClickable(false);
			} else {
				BotonBorrar.setText(getString(R.string.borrar));
				BotonBorrar.setClickable(true);
			}
			BotonBuscar.setText("");
			BotonBuscar.setClickable(false);
		}
	}

	/*
	 * Resuelve el botón pulsado por el usuario
	 */
	public void BotonDatoPulsado(View Boton) {
		String NuevoDato;
		NuevoDato = "";
		// Compares references, so only the pressed key matches and NuevoDato becomes that single
		// letter.
		for (int i = 0; i < 27; i++) {
			if (BotonDato[i] == Boton) {
				NuevoDato += Letra[i];
			}
		}
		// Puts a space only between letters: entering A then B gives "A B", not " A B".
		if (PreparacionProblema.length() > 0) {
			PreparacionProblema += " ";
		}
		PreparacionProblema += NuevoDato;
		PosicionEntrada++;
		TextoProblema.setText(PreparacionProblema);
		PreparaBotonera();
	}

	/*
	 * Borra el problema entrado por el usuario
	 */
	public void BorraDatos() {
		PreparacionProblema = "";
		TextoProblema.setText(PreparacionProblema);
		PosicionEntrada = 0;
		PreparaBotonera();
	}

	/*
	 * Borra la última letra entrada por el usuario
	 */
	public void BorraUnDato() {
		int Posicion;

		// Does nothing on an empty problem. With one letter there is no space to cut at, so the
		// text is cleared; otherwise it is cut at the last space, so "A B C" becomes "A B".
		if (PosicionEntrada > 0) {
			if (PosicionEntrada == 1) {
				PreparacionProblema = "";
			} else {
				Posicion = PreparacionProblema.lastIndexOf(" ");
				PreparacionProblema = PreparacionProblema.substring(0, Posicion);
			}
			PosicionEntrada--;
			TextoProblema.setText(PreparacionProblema);
			PreparaBotonera();
		}
	}

	/*
	 * Comienzo de un nuevo problema
	 */
	public void NuevoProblema() {
		// Undoes PreparaParaDarSolucion by showing the keys again, then BorraDatos resets the
		// problem and the button states.
		for (int i = 0; i < 27; i++) {
			BotonDato[i].setVisibility(View.VISIBLE);
		}
		BotonBorrar.setVisibility(View.VISIBLE);
		BotonBuscar.setVisibility(View.VISIBLE);
		BotonNuevo.setVisibility(View.GONE);
		TextoObtenido.setText("");
		TextoTiempo.setText("");
		BorraDatos();
	}

	/*
	 * Prepara la aplicación para presentar la solución al problema
	 */
	public void PreparaParaDarSolucion() {
		for (int i = 0; i < 27; i++) {
			BotonDato[i].setText("");
			BotonDato[i].setVisibility(View.GONE);
		}
		BotonBorrar.setVisibility(View.GONE);
		BotonBuscar.setVisibility(View.GONE);
		BotonNuevo.setVisibility(View.VISIBLE);
	}

	/*
	 * Resuelve el problema preparado por el usuario
	 */
	public void Resuelve() {
		long Ahora, Antes, Tiempo;
		String Problema, Resultado;

		// Reads the displayed text, drops the spaces, writes Ñ as "+" and lowers the case, since
		// the keys are compared in that form: "A Ñ O" becomes "a+o".
		Problema = TextoProblema.getText().toString();
		Problema = Problema.replace(" ", "");
		Problema = Problema.replace("Ñ", "+");
		Problema = Problema.toLowerCase();

		BotonBuscar.setText(getString(R.string.analizando));
		// Only the search itself is timed; the difference of the two uptime readings is reported
		// in milliseconds.
		Antes = SystemClock.uptimeMillis();
		Resultado = BuscaPalabras(Problema);
		Ahora = SystemClock.uptimeMillis();

		Tiempo = Ahora - Antes;

		// Hides the keys and shows the new-problem button before the result text is set.
		PreparaParaDarSolucion();
		TextoObtenido.setText(Resultado);
		TextoTiempo.setText(getString(R.string.tiempo) + ": " + Long.toString(Tiempo) + " ms");
		BotonBuscar.setText(getString(R.string.busca));
	}

	/*
	 * Busca las palabras válidas para las letras entradas
	 */
	public String BuscaPalabras(String Problema) {
		String Resultado, NombrePreferencia, LongTexto;
		ArrayList<String> Palabras, Claves;
		boolean HayQueBuscar, Primero;

		Primero = true;
		Resultado = "";
		// A new database object per search; its constructor opens the file if it exists, and it is
		// closed once all lengths are done.
		BuscapalDatabase BaseDato = new BuscapalDatabase(getBaseContext());
		if (BaseDato.Existe()) {
			// Tries lengths 9 down to 5, each one switched by the boolean preference "p9" to "p5",
			// which defaults to true when unset.
			for (int Longitud = 9; Longitud >= 5; Longitud--) {
				LongTexto = Integer.toString(Longitud);
				NombrePreferencia = "p" + LongTexto;
				HayQueBuscar = Pref.getBoolean(NombrePreferencia, true);
				if (HayQueBuscar) {
					// Puts a newline before every line but the first, giving for example "9: word"
					// then "8: [none]." on separate lines.
					if (!Primero) {
						Resultado += "\n";
					} else {
						Primero = false;
					}
					Resultado += LongTexto + ":";
					// All keys for this length go into a single query, so one list comes back per
					// length.
					Claves = GeneraClaves(Problema, Longitud);
					Palabras = BaseDato.ListaPalabras(Claves);
					if (!Palabras.isEmpty()) {
						for (String Palabra : Palabras) {
							Resultado += " " + Palabra;
						}
					} else {
						Resultado += " [" + getString(R.string.ninguna) + "].";
					}
				}
			}
			BaseDato.Cierra();
		} else {
			// When the file is missing the result is only an error naming the path, and no length
			// is searched.
			Resultado = "Error: " + BaseDato.Fichero() + " " + getString(R.string.noencontrado);
		}
		return Resultado;
	}

	/*
	 * Genera todas las claves para todos los grupos de letras
	 */
	public ArrayList<String> GeneraClaves(String Problema, int Longitud) {
		ArrayList<String> ConjuntoClaves;

		ConjuntoClaves = new ArrayList<String>();
		// Any length other than 9 to 5 yields the empty list created above.
		if (Longitud == 9) {
			ConjuntoClaves = Genera9(Problema);
		}
		if (Longitud == 8) {
			ConjuntoClaves = Genera8(Problema);
		}
		if (Longitud == 7) {
			ConjuntoClaves = Genera7(Problema);
		}
		if (Longitud == 6) {
			ConjuntoClaves = Genera6(Problema);
		}
		if (Longitud == 5) {
			ConjuntoClaves = Genera5(Problema);
		}
		return ConjuntoClaves;
	}

	/*
	 * Genera la clave de 9 letras
	 */
	public ArrayList<String> Genera9(String Problema) {
		ArrayList<String> ConjuntoClaves;
		String Clave;

		ConjuntoClaves = new ArrayList<String>();
		// Sorting all nine letters gives the one key shared by every anagram of the problem.
		Clave = OrdenaPalabra(Problema);
		ConjuntoClaves.add(Clave);
		return ConjuntoClaves;
	}

	/*
	 * Genera las 9 claves de 8 letras
	 */
	public ArrayList<String> Genera8(String Problema) {
		ArrayList<String> ConjuntoClaves;
		String Clave;
		StringBuilder Palabra;

		ConjuntoClaves = new ArrayList<String>();

		// Drops one position at a time for up to 9 keys; a repeated letter gives duplicates, as
		// dropping either 'a' of "aab..." yields the same key.
		for (int Quita1 = 0; Quita1 < N; Quita1++) {
			Palabra = new StringBuilder(N);
			for (int i = 0; i < N; i++) {
				if (i != Quita1) {
					Palabra.append(Problema.charAt(i));
				}
			}
			Clave = new String(Palabra);
			Clave = OrdenaPalabra(Clave);
			// Keeps each key once so the query has no repeated conditions.
			if (!ConjuntoClaves.contains(Clave)) {
				ConjuntoClaves.add(Clave);
			}
		}
		return ConjuntoClaves;
	}

	/*
	 * Genera las 36 claves de 7 letras
	 */
	public ArrayList<String> Genera7(String Problema) {
		ArrayList<String> ConjuntoClaves;
		String Clave;
		StringBuilder Palabra;

		ConjuntoClaves = new ArrayList<String>();

		// Requiring Quita2 above Quita1 drops each pair of positions once: 9·8/2 = 36 pairs.
		for (int Quita1 = 0; Quita1 < N - 1; Quita1++) {
			for (int Quita2 = Quita1 + 1; Quita2 < N; Quita2++) {
				Palabra = new StringBuilder(N);
				for (int i = 0; i < N; i++) {
					if (i != Quita1 && i != Quita2) {
						Palabra.append(Problema.charAt(i));
					}
				}
				Clave = new String(Palabra);
				Clave = OrdenaPalabra(Clave);
				if (!ConjuntoClaves.contains(Clave)) {
					ConjuntoClaves.add(Clave);
				}
			}
		}
		return ConjuntoClaves;
	}

	/*
	 * Genera las 84 claves de 6 letras
	 */
	public ArrayList<String> Genera6(String Problema) {
		ArrayList<String> ConjuntoClaves;
		String Clave;
		StringBuilder Palabra;

		ConjuntoClaves = new ArrayList<String>();

		// Three strictly increasing positions to drop: 9·8·7/6 = 84 combinations.
		for (int Quita1 = 0; Quita1 < N - 2; Quita1++) {
			for (int Quita2 = Quita1 + 1; Quita2 < N - 1; Quita2++) {
				for (int Quita3 = Quita2 + 1; Quita3 < N; Quita3++) {
					Palabra = new StringBuilder(N);
					for (int i = 0; i < N; i++) {
						if (i != Quita1 && i != Quita2 && i != Quita3) {
							Palabra.append(Problema.charAt(i));
						}
					}
					Clave = new String(Palabra);
					Clave = OrdenaPalabra(Clave);
					if (!ConjuntoClaves.contains(Clave)) {
						ConjuntoClaves.add(Clave);
					}
				}
			}
		}
		return ConjuntoClaves;
	}

	/*
	 * Genera las 126 claves de 5 letras
	 */
	public ArrayList<String> Genera5(String Problema) {
		ArrayList<String> ConjuntoClaves;
		String Clave;
		StringBuilder Palabra;

		ConjuntoClaves = new ArrayList<String>();

		// Four strictly increasing positions to drop: 126 combinations, each leaving five letters.
		for (int Quita1 = 0; Quita1 < N - 3; Quita1++) {
			for (int Quita2 = Quita1 + 1; Quita2 < N - 2; Quita2++) {
				for (int Quita3 = Quita2 + 1; Quita3 < N - 1; Quita3++) {
					for (int Quita4 = Quita3 + 1; Quita4 < N; Quita4++) {
						Palabra = new StringBuilder(N);
						for (int i = 0; i < N; i++) {
							if (i != Quita1 && i != Quita2 && i != Quita3 && i != Quita4) {
								Palabra.append(Problema.charAt(i));
							}
						}
						Clave = new String(Palabra);
						Clave = OrdenaPalabra(Clave);
						if (!ConjuntoClaves.contains(Clave)) {
							ConjuntoClaves.add(Clave);
						}
					}
				}
			}
		}
		return ConjuntoClaves;
	}

	/*
	 * Convierte una palabra para ordenar sus letras, y obtener una clave
	 */
	public String OrdenaPalabra(String Palabra) {
		String Resultado;
		char[] PalabraArray = Palabra.toCharArray();
		// Sorts by char code, so "+" falls before letters: "o+a" becomes "+ao".
		Arrays.sort(PalabraArray);
		Resultado = new String(PalabraArray);
		return Resultado;
	}
}
