package net.ixvevio.buscapal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

/*
  Proporciona un objeto automáta que maneja una base de datos que permite obtener una lista de palabras
  
  Proporciona los siguientes métodos públicos:
  	-BuscapalDatabase(): constructor que recibe el contexto de la aplicación
  	-Fichero(): nombre del fichero de la base de datos
  	-Cierra(): cierra la base de datos
  	-Existe(): comprueba si existe la base de datos
  	-ListaPalabras(ArrayList<String> Clave): dado un array de claves en una consulta, devuelve una lista de palabras
*/

/**
 * Opens the word database file named by preference "dbfile", or the default resource, in
 * read-only mode. Each word length has its own table, named "palabra" followed by the key
 * length.
 */
public class BuscapalDatabase {
    Context Contexto;
    String Fichero, FicheroDefecto, Select, From, Where, Order;
    SharedPreferences Pref;
    SQLiteDatabase BaseDato;
    boolean ExisteFichero;
    
    /*
     * Constructor
     */
    BuscapalDatabase(Context Cont){
        Contexto = Cont;
        // Preparar elementos de las consultas a la base de datos
        Select = "SELECT palabra "; 
        // There is no trailing space because ListaPalabras appends the key length, giving e.g.
        // "FROM palabra7".
        From   = "FROM palabra";
        Order  = " ORDER BY palabra";
        	        
        // Conectar con el fichero de la base de datos a usar
        FicheroDefecto = Contexto.getString(R.string.dbfile_default);
        Pref = PreferenceManager.getDefaultSharedPreferences(Contexto);
        Fichero = Pref.getString("dbfile",FicheroDefecto);

        // Ver si existe el fichero
        File Manejador = new File(Fichero);
        // When the file is missing, BaseDato is never opened. Cierra and ListaPalabras need it, so
        // callers check Existe first.
        if (Manejador.exists()) {
    	    ExisteFichero = true;
        	// NO_LOCALIZED_COLLATORS skips setting up the locale collator, which a read-only open
        	// could not store.
        	BaseDato = SQLiteDatabase.openDatabase(Fichero, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS | 
        	        SQLiteDatabase.OPEN_READONLY);
        } else {
    	    ExisteFichero = false;
        }
    }
    
    /*
     * Devuelve el nombre del fichero de la base de datos
     */
    public String Fichero() {
    	return Fichero;
    }
    
    /*
     * Indica si existe el fichero de la base de datos
     */
    public boolean Existe() {
    	return ExisteFichero;
    }
    
    /*
     * Cierra la base de datos
     */
    public void Cierra() {
	    BaseDato.close();
    }
    
    /*
     * Obtener una lista de palabras dada una lista de claves
     */
    public ArrayList<String> ListaPalabras (ArrayList<String> Claves) {
        int Longitud;
        String Consulta;
        boolean Primera;
        
        // The length is taken from the first key. All keys from one Genera call share a length,
        // and each call yields at least one key.
        Longitud = 0;
        Primera = true;
        for (String Clave : Claves) {
        	if (Primera){
        		Longitud = Clave.length();
        		Primera = false;
        	}
        }
        Consulta = Select + From + Integer.toString(Longitud);
        Where = PreparaCondicion(Claves);
        Consulta += " WHERE " + Where;
        Consulta += Order;
        
        return ObtenerLista(Consulta);
    }
    
    /*
     * Prepara la condición a incluir en la consulta
     */
    public String PreparaCondicion(ArrayList<String> Claves) {
    	String Condicion;
    	boolean Primera;
    	
    	Condicion = "";
    	Primera = true;
    	for (String Clave : Claves) {
    		if (Primera){
    			// Keys are joined with OR: "clave='amor' OR clave='aort'".
    			Condicion = "clave='" + Clave + "'";
    			Primera = false;
    		} else {
    			Condicion += " OR clave='" + Clave + "'";
    		}
    	}
    	return Condicion;
    }
    
    /*
     * Genera una lista desde la consulta
     */
    public ArrayList<String> ObtenerLista(String Consulta) {
    	ArrayList<String> Respuesta;
    	Respuesta = new ArrayList<String>();
    	
    	Cursor Resultado = BaseDato.rawQuery(Consulta, null);
    	// On an empty result the cursor is already after the last row, so the loop is skipped and
    	// an empty list is returned.
    	Resultado.moveToFirst();
    	while (!Resultado.isAfterLast()) {
    		Respuesta.add(Resultado.getString(0));
    		Resultado.moveToNext();
    	}
    	Resultado.close();
    	return Respuesta; 
    }
}
