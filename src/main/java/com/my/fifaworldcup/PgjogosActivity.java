/*
 * Shows a list of matches read from a Firebase Realtime Database reference, one tournament stage
 * at a time, in Portuguese or English according to a stored preference. On creation the screen
 * picks the language, then a single asynchronous read copies the reference's children into
 * faseGrupos and fills the group-stage rows. Each of the four tab buttons clears the parallel
 * per-stage lists and refills them from faseGrupos with the rows whose LINGUAGEM equals the chosen
 * language and whose GRUPO starts with that stage's prefix, then hands a Listview1Adapter to the
 * list. The adapter takes only its row count from the list it is given and reads every shown field
 * from the activity's parallel lists by position, so those lists must stay the same length and in
 * the same order. The three knockout tabs start disabled and are enabled from getView once a
 * list's second row is drawn.
 */
package com.my.fifaworldcup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds both the raw database rows and the current stage's rows in fields. The inner adapter is a
 * non-static class that reads those fields directly, so whatever a tab handler or the database
 * callback leaves in them is what the next getView call draws.
 */
public class PgjogosActivity extends Activity {
	
	/**
	 * Cancelled in onDestroy, which also ends the background thread a Timer starts when it is
	 * constructed.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Private preference store named "arquivo", read once in initializeLogic for the "idioma" key
	 * that picks the language.
	 */
	private SharedPreferences file;
	private AlertDialog.Builder dialog;
	
	/**
	 * One map per child of the database reference, rebuilt by the single-value read in
	 * initializeLogic. The tab handlers only read it. It stays empty until that read completes, so
	 * a tab pressed earlier loops over nothing and shows an empty list.
	 */
	private ArrayList<HashMap<String, Object>> faseGrupos = new ArrayList<>();
	
	/**
	 * Parallel per-stage lists: index n in each describes the same match, and each entry is a
	 * one-key map (SELECAO_A, SELECAO_B, PLACAR_A and so on). Every fill pass appends to all of
	 * them for the same row, and getView indexes all of them by the same position, so a list that
	 * fell out of step would show another match's fields or throw IndexOutOfBoundsException.
	 */
	private ArrayList<HashMap<String, Object>> selecaoa = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> selecaob = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> placar_b = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> placar_a = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> hora = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> grupo = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> fuso = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> linguagem = new ArrayList<>();
	/**
	 * Holds each row's RODADA value under the key PARTIDA; getView shows it in place of GRUPO for
	 * rows outside the group stage.
	 */
	private ArrayList<HashMap<String, Object>> numeropartida = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> selecaoa_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> selecaob_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> placar_a_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> placar_b_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> data_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> grupo_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> linguagem_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> numpartida_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> fuso_oitavas = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> hora_oitavas = new ArrayList<>();
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Row cursor kept as a double and cast to int on each use. Every fill loop resets it to 0 and
	 * increments it once per iteration, so it always equals that loop's counter.
	 */
	private double i = 0;
	/**
	 * Scratch values written by getView for each row it draws; nothing reads them between rows.
	 */
	private String horario = "";
	private String date = "";
	private String timezone = "";
	private String selec_a = "";
	private String selec_b = "";
	/**
	 * Either "POR" or "ENG", set once in initializeLogic. It is compared case-sensitively with
	 * each row's LINGUAGEM and also selects the header image of every tab.
	 */
	private String lingua = "";
	/**
	 * Upper-cased first two characters of a row's GRUPO, used by the semifinal handler to test
	 * three prefixes without taking the substring three times.
	 */
	private String iniciaisgrupo = "";
	
	private LinearLayout linear2;
	private ImageView imageview6;
	private LinearLayout linear4;
	private LinearLayout linear3;
	private ImageView img_cabecalho;
	private ListView listview1;
	private Button btn_fase_grupos;
	private Button btn_oitavas;
	private Button btn_quartas;
	private Button btn_semifinal;
	
	private AdView mAdView;

	/**
	 * The one reference that both the single-value read and the child listener attach to.
	 */
	private DatabaseReference database = _firebase.getReference("");
	private ChildEventListener _database_child_listener;
	private TimerTask timer;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.pgjogos);
		// initialize must run first: initializeLogic uses the buttons, the header image and the
		// preference store that it sets up.
		initialize();
		initializeLogic();
		// The banner view comes from the same layout, so this lookup also depends on
		// setContentView above.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	@Override
	protected void onDestroy() {
		// The root listener and the timer's thread would otherwise outlive this screen.
		database.removeEventListener(_database_child_listener);
		// A cancelled Timer can never schedule again, which fits here because the activity is
		// ending.
		_timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Binds the layout views, creates the dialog builder and the preference store, installs the
	 * four tab handlers and registers the child listener. It has to follow setContentView, or
	 * every findViewById here returns null.
	 */
	private void initialize() {
		
		linear2 = findViewById(R.id.linear2);
		imageview6 = findViewById(R.id.imageview6);
		linear4 = findViewById(R.id.linear4);
		linear3 = findViewById(R.id.linear3);
		img_cabecalho = findViewById(R.id.img_cabecalho);
		listview1 = findViewById(R.id.listview1);
		btn_fase_grupos = findViewById(R.id.btn_fase_grupos);
		btn_oitavas = findViewById(R.id.btn_oitavas);
		btn_quartas = findViewById(R.id.btn_quartas);
		btn_semifinal = findViewById(R.id.btn_semifinal);
		dialog = new AlertDialog.Builder(this);
		file = getSharedPreferences("arquivo", MODE_PRIVATE);
		
		// Group-stage tab: marks itself as the current tab (disabled, lighter color) and the other
		// three as available (enabled, darker color), then rebuilds the parallel lists from rows
		// whose GRUPO starts with "GR" in any letter case and whose LINGUAGEM equals lingua.
		btn_fase_grupos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				btn_oitavas.setEnabled(true);
				btn_fase_grupos.setEnabled(false);
				btn_quartas.setEnabled(true);
				btn_semifinal.setEnabled(true);
				btn_oitavas.setBackgroundColor(0xFF37474F);
				btn_fase_grupos.setBackgroundColor(0xFF90A4AE);
				btn_quartas.setBackgroundColor(0xFF37474F);
				btn_semifinal.setBackgroundColor(0xFF37474F);
				// Clearing before the pass is what keeps a tab showing only its own stage; without
				// it the previous stage's rows would stay at the front of every list.
				selecaoa.clear();
				selecaob.clear();
				placar_a.clear();
				placar_b.clear();
				data.clear();
				hora.clear();
				fuso.clear();
				linguagem.clear();
				grupo.clear();
				numeropartida.clear();
				i = 0;
				// Walks faseGrupos in order, so rows appear in the order the database returned its
				// children. A row missing any key read below makes toString throw
				// NullPointerException, and a GRUPO shorter than two characters makes substring
				// throw, either way out of the click handler.
				for(int _repeat36 = 0; _repeat36<(int)(faseGrupos.size()); _repeat36++) {
					if (lingua.equals(faseGrupos.get((int)(i)).get("LINGUAGEM").toString())) {
						// Example: GRUPO "Grupo A" gives "Gr", upper-cased to "GR", so the row is
						// kept; GRUPO "Oitavas" gives "OI" and is left for the round-of-16 tab.
						if (faseGrupos.get((int)(i)).get("GRUPO").toString().substring((int)(0), (int)(2)).toUpperCase().equals("GR")) {
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_A", faseGrupos.get((int)(i)).get("SELECAO_A").toString());
								selecaoa.add(_item);
							}
							// The adapter is replaced once per matching row, and only the last
							// one, built over selecaob, stays attached. It holds the live list, so
							// its count follows later appends. After the pass it is set once more,
							// so a stage with no matching row shows an empty list.
							listview1.setAdapter(new Listview1Adapter(selecaoa));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_B", faseGrupos.get((int)(i)).get("SELECAO_B").toString());
								selecaob.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaob));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_A", faseGrupos.get((int)(i)).get("PLACAR_A").toString());
								placar_a.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_B", faseGrupos.get((int)(i)).get("PLACAR_B").toString());
								placar_b.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("DATA", faseGrupos.get((int)(i)).get("DATA").toString());
								data.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("HORA", faseGrupos.get((int)(i)).get("HORA").toString());
								hora.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("FUSO", faseGrupos.get((int)(i)).get("FUSO").toString());
								fuso.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("GRUPO", faseGrupos.get((int)(i)).get("GRUPO").toString());
								grupo.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								// The match number is read from RODADA but stored under PARTIDA,
								// the key getView reads.
								_item.put("PARTIDA", faseGrupos.get((int)(i)).get("RODADA").toString());
								numeropartida.add(_item);
							}
						}
					}
					i++;
				}
				listview1.setAdapter(new Listview1Adapter(selecaob));
				// Any lingua other than "POR" falls to the English header.
				if (lingua.equals("POR")) {
					img_cabecalho.setImageResource(R.drawable.fase_grupos_por);
				}
				else {
					img_cabecalho.setImageResource(R.drawable.fase_grupos_eng);
				}
			}
		});
		
		// Round-of-16 tab: the same rebuild as the group tab with the prefix "OI". The four
		// handlers differ only in which button is marked current, the prefix test and the header
		// images, so a change to how rows are copied normally has to be made in all four and in
		// the pass in initializeLogic.
		btn_oitavas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				btn_oitavas.setEnabled(false);
				btn_fase_grupos.setEnabled(true);
				btn_quartas.setEnabled(true);
				btn_semifinal.setEnabled(true);
				btn_oitavas.setBackgroundColor(0xFF90A4AE);
				btn_fase_grupos.setBackgroundColor(0xFF37474F);
				btn_quartas.setBackgroundColor(0xFF37474F);
				btn_semifinal.setBackgroundColor(0xFF37474F);
				selecaoa.clear();
				selecaob.clear();
				placar_a.clear();
				placar_b.clear();
				data.clear();
				hora.clear();
				fuso.clear();
				grupo.clear();
				linguagem.clear();
				numeropartida.clear();
				i = 0;
				for(int _repeat160 = 0; _repeat160<(int)(faseGrupos.size()); _repeat160++) {
					if (lingua.equals(faseGrupos.get((int)(i)).get("LINGUAGEM").toString())) {
						// Rows from the wrong language are skipped before this test, so for them
						// the GRUPO prefix is never taken.
						if (faseGrupos.get((int)(i)).get("GRUPO").toString().substring((int)(0), (int)(2)).toUpperCase().equals("OI")) {
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_A", faseGrupos.get((int)(i)).get("SELECAO_A").toString());
								selecaoa.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaoa));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_B", faseGrupos.get((int)(i)).get("SELECAO_B").toString());
								selecaob.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaob));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_A", faseGrupos.get((int)(i)).get("PLACAR_A").toString());
								placar_a.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_B", faseGrupos.get((int)(i)).get("PLACAR_B").toString());
								placar_b.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("DATA", faseGrupos.get((int)(i)).get("DATA").toString());
								data.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("HORA", faseGrupos.get((int)(i)).get("HORA").toString());
								hora.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("FUSO", faseGrupos.get((int)(i)).get("FUSO").toString());
								fuso.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("GRUPO", faseGrupos.get((int)(i)).get("GRUPO").toString());
								grupo.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PARTIDA", faseGrupos.get((int)(i)).get("RODADA").toString());
								numeropartida.add(_item);
							}
						}
					}
					i++;
				}
				listview1.setAdapter(new Listview1Adapter(selecaob));
				if (lingua.equals("POR")) {
					img_cabecalho.setImageResource(R.drawable.oitavas_por);
				}
				else {
					img_cabecalho.setImageResource(R.drawable.oitavas_eng);
				}
			}
		});
		
		// Quarter-final tab: the same rebuild with the prefix "QU".
		btn_quartas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				btn_oitavas.setEnabled(true);
				btn_fase_grupos.setEnabled(true);
				btn_quartas.setEnabled(false);
				btn_semifinal.setEnabled(true);
				btn_oitavas.setBackgroundColor(0xFF37474F);
				btn_fase_grupos.setBackgroundColor(0xFF37474F);
				btn_quartas.setBackgroundColor(0xFF90A4AE);
				btn_semifinal.setBackgroundColor(0xFF37474F);
				selecaoa.clear();
				selecaob.clear();
				placar_a.clear();
				placar_b.clear();
				data.clear();
				hora.clear();
				fuso.clear();
				grupo.clear();
				linguagem.clear();
				numeropartida.clear();
				i = 0;
				for(int _repeat128 = 0; _repeat128<(int)(faseGrupos.size()); _repeat128++) {
					if (lingua.equals(faseGrupos.get((int)(i)).get("LINGUAGEM").toString())) {
						if (faseGrupos.get((int)(i)).get("GRUPO").toString().substring((int)(0), (int)(2)).toUpperCase().equals("QU")) {
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_A", faseGrupos.get((int)(i)).get("SELECAO_A").toString());
								selecaoa.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaoa));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_B", faseGrupos.get((int)(i)).get("SELECAO_B").toString());
								selecaob.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaob));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_A", faseGrupos.get((int)(i)).get("PLACAR_A").toString());
								placar_a.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_B", faseGrupos.get((int)(i)).get("PLACAR_B").toString());
								placar_b.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("DATA", faseGrupos.get((int)(i)).get("DATA").toString());
								data.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("HORA", faseGrupos.get((int)(i)).get("HORA").toString());
								hora.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("FUSO", faseGrupos.get((int)(i)).get("FUSO").toString());
								fuso.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("GRUPO", faseGrupos.get((int)(i)).get("GRUPO").toString());
								grupo.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PARTIDA", faseGrupos.get((int)(i)).get("RODADA").toString());
								numeropartida.add(_item);
							}
						}
					}
					i++;
				}
				listview1.setAdapter(new Listview1Adapter(selecaob));
				if (lingua.equals("POR")) {
					img_cabecalho.setImageResource(R.drawable.quartas_por);
				}
				else {
					img_cabecalho.setImageResource(R.drawable.quartas_eng);
				}
			}
		});
		
		// Semifinal tab: the same rebuild, but it accepts three prefixes, "SE", "TE" and "FI", so
		// its list holds every row of those stages interleaved in database order rather than
		// grouped by stage.
		btn_semifinal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				btn_oitavas.setEnabled(true);
				btn_fase_grupos.setEnabled(true);
				btn_quartas.setEnabled(true);
				btn_semifinal.setEnabled(false);
				btn_oitavas.setBackgroundColor(0xFF37474F);
				btn_fase_grupos.setBackgroundColor(0xFF37474F);
				btn_quartas.setBackgroundColor(0xFF37474F);
				btn_semifinal.setBackgroundColor(0xFF90A4AE);
				selecaoa.clear();
				selecaob.clear();
				placar_a.clear();
				placar_b.clear();
				data.clear();
				hora.clear();
				grupo.clear();
				fuso.clear();
				linguagem.clear();
				numeropartida.clear();
				i = 0;
				for(int _repeat89 = 0; _repeat89<(int)(faseGrupos.size()); _repeat89++) {
					// Here the prefix is taken before the language test, so every row, including
					// rows in the other language, must have a GRUPO of at least two characters or
					// substring throws.
					iniciaisgrupo = faseGrupos.get((int)(i)).get("GRUPO").toString().substring((int)(0), (int)(2)).toUpperCase();
					if (lingua.equals(faseGrupos.get((int)(i)).get("LINGUAGEM").toString())) {
						if ((iniciaisgrupo.equals("SE") || (iniciaisgrupo.equals("TE") || iniciaisgrupo.equals("FI")))) {
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_A", faseGrupos.get((int)(i)).get("SELECAO_A").toString());
								selecaoa.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaoa));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_B", faseGrupos.get((int)(i)).get("SELECAO_B").toString());
								selecaob.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaob));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_A", faseGrupos.get((int)(i)).get("PLACAR_A").toString());
								placar_a.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_B", faseGrupos.get((int)(i)).get("PLACAR_B").toString());
								placar_b.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("DATA", faseGrupos.get((int)(i)).get("DATA").toString());
								data.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("HORA", faseGrupos.get((int)(i)).get("HORA").toString());
								hora.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("FUSO", faseGrupos.get((int)(i)).get("FUSO").toString());
								fuso.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("GRUPO", faseGrupos.get((int)(i)).get("GRUPO").toString());
								grupo.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PARTIDA", faseGrupos.get((int)(i)).get("RODADA").toString());
								numeropartida.add(_item);
							}
						}
					}
					i++;
				}
				listview1.setAdapter(new Listview1Adapter(selecaob));
				if (lingua.equals("POR")) {
					img_cabecalho.setImageResource(R.drawable.semifinal_por);
				}
				else {
					img_cabecalho.setImageResource(R.drawable.semifinal_eng);
				}
			}
		});
		
		// Kept in a field because removeEventListener in onDestroy must receive the same instance
		// that addChildEventListener received below.
		_database_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Registered here and removed in onDestroy, so its lifetime matches the activity's.
		database.addChildEventListener(_database_child_listener);
		
	}
	
	/**
	 * Styles the status bar, disables the knockout tabs, chooses the language, then starts the
	 * asynchronous read that loads faseGrupos and fills the group-stage rows.
	 */
	private void initializeLogic() {
		// setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why both flag calls come first.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(Color.parseColor("#000000"));
		// The knockout tabs stay disabled until getView draws row position 1, so at least two
		// group-stage rows must be loaded and shown. The group tab is left enabled.
		btn_oitavas.setEnabled(false);
		btn_quartas.setEnabled(false);
		btn_semifinal.setEnabled(false);
		// Only the exact stored value "ingles" selects English and replaces the button labels; a
		// missing key or any other value selects Portuguese and keeps the labels from the layout.
		if (file.getString("idioma", "").equals("ingles")) {
			lingua = "ENG";
			btn_fase_grupos.setText("Group Phase");
			btn_oitavas.setText("Round of 16");
			btn_quartas.setText("Quarter-final");
			btn_semifinal.setText("Semi and Final");
			img_cabecalho.setImageResource(R.drawable.fase_grupos_eng);
		}
		else {
			lingua = "POR";
			img_cabecalho.setImageResource(R.drawable.fase_grupos_por);
		}
		// The callback runs once, some time after onCreate returns. faseGrupos is filled only
		// here, so database changes made later reach this screen only when the activity is created
		// again.
		database.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				// A new list is assigned rather than the old one cleared; the click handlers read
				// the field on every click, so they see whichever list is current.
				faseGrupos = new ArrayList<>();
				// If converting a child throws, the stack trace is printed and the rows converted
				// before it are kept; the pass below still runs over them.
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					for (DataSnapshot _data : _dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						faseGrupos.add(_map);
					}
				}
				catch (Exception _e) {
					_e.printStackTrace();
				}
				// This pass appends to the parallel lists without clearing them, and fills
				// numeropartida from RODADA as the group-stage tab does.
				i = 0;
				// Same filter as the group tab. Unlike the tab handlers, no adapter is set after
				// this loop, so the list receives one only if at least one row matches.
				for(int _repeat91 = 0; _repeat91<(int)(faseGrupos.size()); _repeat91++) {
					if (lingua.equals(faseGrupos.get((int)(i)).get("LINGUAGEM").toString())) {
						if (faseGrupos.get((int)(i)).get("GRUPO").toString().substring((int)(0), (int)(2)).toUpperCase().equals("GR")) {
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_A", faseGrupos.get((int)(i)).get("SELECAO_A").toString());
								selecaoa.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaoa));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("SELECAO_B", faseGrupos.get((int)(i)).get("SELECAO_B").toString());
								selecaob.add(_item);
							}
							listview1.setAdapter(new Listview1Adapter(selecaob));
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_A", faseGrupos.get((int)(i)).get("PLACAR_A").toString());
								placar_a.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PLACAR_B", faseGrupos.get((int)(i)).get("PLACAR_B").toString());
								placar_b.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("DATA", faseGrupos.get((int)(i)).get("DATA").toString());
								data.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("HORA", faseGrupos.get((int)(i)).get("HORA").toString());
								hora.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("FUSO", faseGrupos.get((int)(i)).get("FUSO").toString());
								fuso.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("GRUPO", faseGrupos.get((int)(i)).get("GRUPO").toString());
								grupo.add(_item);
							}
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("PARTIDA", faseGrupos.get((int)(i)).get("RODADA").toString());
								numeropartida.add(_item);
							}
						}
					}
					i++;
				}
			}
			// With an empty body, a failed or denied read leaves faseGrupos empty, the list blank
			// and the knockout tabs disabled.
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold a reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow writes x into slot 0 and y into slot 1 of the array; this returns
		// slot 0.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same call as getLocationX, returning slot 1, the top edge in window coordinates.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive on both ends: for min 1 and max 6, nextInt(6) gives 0 to 5, and adding 1 gives
		// 1 to 6. If max is less than min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// A SparseBooleanArray can hold entries whose value is false, so only keys with a true
		// value are returned as checked positions, each converted to a double.
		// getCheckedItemPositions returns null when the list's choice mode is none, and
		// _arr.size() would then throw.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels: 16 dp on a display with density 2.0 gives
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels taken from the current display metrics of the resources.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Supplies rows to listview1. Only getCount and getItem use the list passed in; getView reads
	 * every field from the activity's parallel lists at the same position, so the list given must
	 * be one of them or have exactly their length.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The position doubles as the row id, so ids change whenever the lists are rebuilt.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// The inflater is fetched on every call; the row layout is inflated only when no
			// recycled view is offered.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				// Inflating with a null parent means the row's root layout parameters from
				// lista_jogos are not applied. A recycled row is reused as is, and every text and
				// image below is set again, so nothing from the previous row remains.
				_view = _inflater.inflate(R.layout.lista_jogos, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final TextView datahora = _view.findViewById(R.id.datahora);
			final TextView txt_grupo = _view.findViewById(R.id.txt_grupo);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView txttime1 = _view.findViewById(R.id.txttime1);
			final ImageView imgtime1 = _view.findViewById(R.id.imgtime1);
			final TextView txtplacar_a = _view.findViewById(R.id.txtplacar_a);
			final TextView txtx = _view.findViewById(R.id.txtx);
			final TextView txtplacar_b = _view.findViewById(R.id.txtplacar_b);
			final ImageView imgtime2 = _view.findViewById(R.id.imgtime2);
			final TextView txttime2 = _view.findViewById(R.id.txttime2);
			
			// Builds "DATA - HORAh - FUSO": DATA "d", HORA "16" and FUSO "z" give "d - 16h - z".
			date = data.get((int)_position).get("DATA").toString().concat(" - ");
			horario = hora.get((int)_position).get("HORA").toString();
			timezone = "h - ".concat(fuso.get((int)_position).get("FUSO").toString());
			datahora.setText(date.concat(horario.concat(timezone)));
			txttime1.setText(selecaoa.get((int)_position).get("SELECAO_A").toString());
			txttime2.setText(selecaob.get((int)_position).get("SELECAO_B").toString());
			txtplacar_a.setText(placar_a.get((int)_position).get("PLACAR_A").toString());
			txtplacar_b.setText(placar_b.get((int)_position).get("PLACAR_B").toString());
			// Group-stage rows show their GRUPO label and all other rows the match number from
			// PARTIDA. This test is case-sensitive, unlike the stage filter: a row the group tab
			// kept with GRUPO "GRUPO A" starts with "GR" and shows its label, while one with
			// "Grupo A" starts with "Gr" and shows PARTIDA.
			if (grupo.get((int)_position).get("GRUPO").toString().substring((int)(0), (int)(2)).equals("GR")) {
				txt_grupo.setText(grupo.get((int)_position).get("GRUPO").toString());
			}
			else {
				txt_grupo.setText(numeropartida.get((int)_position).get("PARTIDA").toString());
			}
			// Names of three or more characters give their first three as the flag key, so
			// "Brasil" and "Brazil" both give "Bra". Shorter names get "xxx", which matches no
			// branch and shows default_image.
			if (selecaoa.get((int)_position).get("SELECAO_A").toString().length() > 2) {
				selec_a = selecaoa.get((int)_position).get("SELECAO_A").toString().substring((int)(0), (int)(3));
			}
			else {
				selec_a = "xxx";
			}
			if (selecaob.get((int)_position).get("SELECAO_B").toString().length() > 2) {
				selec_b = selecaob.get((int)_position).get("SELECAO_B").toString().substring((int)(0), (int)(3));
			}
			else {
				selec_b = "xxx";
			}
			// The first matching branch wins, comparisons are case-sensitive, and Portuguese and
			// English spellings of a team share a branch. "Mar" is caught by the earlier Morocco
			// branch, so the later "Mor" or "Mar" test is reached only by "Mor". Any key not
			// listed gets default_image, so adding a team means adding a branch here and the same
			// branch in the selec_b chain below.
			if (selec_a.equals("Bra")) {
				imgtime1.setImageResource(R.drawable.flag_brazil);
			}
			else {
				if (selec_a.equals("Spa") || selec_a.equals("Esp")) {
					imgtime1.setImageResource(R.drawable.flag_spain);
				}
				else {
					if (selec_a.equals("Pan")) {
						imgtime1.setImageResource(R.drawable.flag_panama);
					}
					else {
						if (selec_a.equals("Col")) {
							imgtime1.setImageResource(R.drawable.flag_colombia);
						}
						else {
							if (selec_a.equals("Jap")) {
								imgtime1.setImageResource(R.drawable.flag_japan);
							}
							else {
								if (selec_a.equals("Sen")) {
									imgtime1.setImageResource(R.drawable.flag_senegal);
								}
								else {
									if (selec_a.equals("Tun")) {
										imgtime1.setImageResource(R.drawable.flag_tunisia);
									}
									else {
										if (selec_a.equals("Bel") || selec_a.equals("Bél")) {
											imgtime1.setImageResource(R.drawable.flag_belgium);
										}
										else {
											if (selec_a.equals("Ser") || selec_a.equals("Sér")) {
												imgtime1.setImageResource(R.drawable.flag_serbia);
											}
											else {
												if (selec_a.equals("Cos")) {
													imgtime1.setImageResource(R.drawable.flag_costa_rica);
												}
												else {
													if (selec_a.equals("Mex") || selec_a.equals("Méx")) {
														imgtime1.setImageResource(R.drawable.flag_mexico);
													}
													else {
														if (selec_a.equals("Nig")) {
															imgtime1.setImageResource(R.drawable.flag_nigeria);
														}
														else {
															if (selec_a.equals("Cro")) {
																imgtime1.setImageResource(R.drawable.flag_croatia);
															}
															else {
																if (selec_a.equals("Arg")) {
																	imgtime1.setImageResource(R.drawable.flag_argentina);
																}
																else {
																	if (selec_a.equals("Per")) {
																		imgtime1.setImageResource(R.drawable.flag_peru);
																	}
																	else {
																		if (selec_a.equals("Aus")) {
																			imgtime1.setImageResource(R.drawable.flag_australia);
																		}
																		else {
																			if (selec_a.equals("Fra")) {
																				imgtime1.setImageResource(R.drawable.flag_france);
																			}
																			else {
																				if (selec_a.equals("Ira")) {
																					imgtime1.setImageResource(R.drawable.flag_iran);
																				}
																				else {
																					if (selec_a.equals("Mar")) {
																						imgtime1.setImageResource(R.drawable.flag_morocco);
																					}
																					else {
																						if (selec_a.equals("Por")) {
																							imgtime1.setImageResource(R.drawable.flag_portugal);
																						}
																						else {
																							if (selec_a.equals("Uru")) {
																								imgtime1.setImageResource(R.drawable.flag_uruguay);
																							}
																							else {
																								if (selec_a.equals("Egi") || selec_a.equals("Egy")) {
																									imgtime1.setImageResource(R.drawable.flag_egypt);
																								}
																								else {
																									if (selec_a.equals("Ice") || selec_a.equals("Isl")) {
																										imgtime1.setImageResource(R.drawable.flag_iceland);
																									}
																									else {
																										if (selec_a.equals("Den") || selec_a.equals("Din")) {
																											imgtime1.setImageResource(R.drawable.flag_denmark);
																										}
																										else {
																											if (selec_a.equals("Kor") || selec_a.equals("Cor")) {
																												imgtime1.setImageResource(R.drawable.flag_south_korea);
																											}
																											else {
																												if (selec_a.equals("Swi") || selec_a.equals("Sui")) {
																													imgtime1.setImageResource(R.drawable.flag_switzerland);
																												}
																												else {
																													if (selec_a.equals("Swe") || selec_a.equals("Sué")) {
																														imgtime1.setImageResource(R.drawable.flag_sweden);
																													}
																													else {
																														if (selec_a.equals("Sau") || selec_a.equals("Ará")) {
																															imgtime1.setImageResource(R.drawable.flag_saudi_arabia);
																														}
																														else {
																															if (selec_a.equals("Eng") || selec_a.equals("Ing")) {
																																imgtime1.setImageResource(R.drawable.flag_england);
																															}
																															else {
																																if (selec_a.equals("Mor") || selec_a.equals("Mar")) {
																																	imgtime1.setImageResource(R.drawable.flag_morocco);
																																}
																																else {
																																	if (selec_a.equals("Rus") || selec_a.equals("Rús")) {
																																		imgtime1.setImageResource(R.drawable.flag_russia);
																																	}
																																	else {
																																		if (selec_a.equals("Pol")) {
																																			imgtime1.setImageResource(R.drawable.flag_poland);
																																		}
																																		else {
																																			if (selec_a.equals("Ale") || selec_a.equals("Ger")) {
																																				imgtime1.setImageResource(R.drawable.flag_germany);
																																			}
																																			else {
																																				imgtime1.setImageResource(R.drawable.default_image);
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// The same chain for the second team; keep its branches identical to the first team's
			// chain.
			if (selec_b.equals("Bra")) {
				imgtime2.setImageResource(R.drawable.flag_brazil);
			}
			else {
				if (selec_b.equals("Spa") || selec_b.equals("Esp")) {
					imgtime2.setImageResource(R.drawable.flag_spain);
				}
				else {
					if (selec_b.equals("Pan")) {
						imgtime2.setImageResource(R.drawable.flag_panama);
					}
					else {
						if (selec_b.equals("Col")) {
							imgtime2.setImageResource(R.drawable.flag_colombia);
						}
						else {
							if (selec_b.equals("Jap")) {
								imgtime2.setImageResource(R.drawable.flag_japan);
							}
							else {
								if (selec_b.equals("Sen")) {
									imgtime2.setImageResource(R.drawable.flag_senegal);
								}
								else {
									if (selec_b.equals("Tun")) {
										imgtime2.setImageResource(R.drawable.flag_tunisia);
									}
									else {
										if (selec_b.equals("Bel") || selec_b.equals("Bél")) {
											imgtime2.setImageResource(R.drawable.flag_belgium);
										}
										else {
											if (selec_b.equals("Ser") || selec_b.equals("Sér")) {
												imgtime2.setImageResource(R.drawable.flag_serbia);
											}
											else {
												if (selec_b.equals("Cos")) {
													imgtime2.setImageResource(R.drawable.flag_costa_rica);
												}
												else {
													if (selec_b.equals("Mex") || selec_b.equals("Méx")) {
														imgtime2.setImageResource(R.drawable.flag_mexico);
													}
													else {
														if (selec_b.equals("Nig")) {
															imgtime2.setImageResource(R.drawable.flag_nigeria);
														}
														else {
															if (selec_b.equals("Cro")) {
																imgtime2.setImageResource(R.drawable.flag_croatia);
															}
															else {
																if (selec_b.equals("Arg")) {
																	imgtime2.setImageResource(R.drawable.flag_argentina);
																}
																else {
																	if (selec_b.equals("Per")) {
																		imgtime2.setImageResource(R.drawable.flag_peru);
																	}
																	else {
																		if (selec_b.equals("Aus")) {
																			imgtime2.setImageResource(R.drawable.flag_australia);
																		}
																		else {
																			if (selec_b.equals("Fra")) {
																				imgtime2.setImageResource(R.drawable.flag_france);
																			}
																			else {
																				if (selec_b.equals("Ira")) {
																					imgtime2.setImageResource(R.drawable.flag_iran);
																				}
																				else {
																					if (selec_b.equals("Mar")) {
																						imgtime2.setImageResource(R.drawable.flag_morocco);
																					}
																					else {
																						if (selec_b.equals("Por")) {
																							imgtime2.setImageResource(R.drawable.flag_portugal);
																						}
																						else {
																							if (selec_b.equals("Uru")) {
																								imgtime2.setImageResource(R.drawable.flag_uruguay);
																							}
																							else {
																								if (selec_b.equals("Egi") || selec_b.equals("Egy")) {
																									imgtime2.setImageResource(R.drawable.flag_egypt);
																								}
																								else {
																									if (selec_b.equals("Ice") || selec_b.equals("Isl")) {
																										imgtime2.setImageResource(R.drawable.flag_iceland);
																									}
																									else {
																										if (selec_b.equals("Den") || selec_b.equals("Din")) {
																											imgtime2.setImageResource(R.drawable.flag_denmark);
																										}
																										else {
																											if (selec_b.equals("Kor") || selec_b.equals("Cor")) {
																												imgtime2.setImageResource(R.drawable.flag_south_korea);
																											}
																											else {
																												if (selec_b.equals("Swi") || selec_b.equals("Sui")) {
																													imgtime2.setImageResource(R.drawable.flag_switzerland);
																												}
																												else {
																													if (selec_b.equals("Swe") || selec_b.equals("Sué")) {
																														imgtime2.setImageResource(R.drawable.flag_sweden);
																													}
																													else {
																														if (selec_b.equals("Sau") || selec_b.equals("Ará")) {
																															imgtime2.setImageResource(R.drawable.flag_saudi_arabia);
																														}
																														else {
																															if (selec_b.equals("Eng") || selec_b.equals("Ing")) {
																																imgtime2.setImageResource(R.drawable.flag_england);
																															}
																															else {
																																if (selec_b.equals("Mor") || selec_b.equals("Mar")) {
																																	imgtime2.setImageResource(R.drawable.flag_morocco);
																																}
																																else {
																																	if (selec_b.equals("Rus") || selec_b.equals("Rús")) {
																																		imgtime2.setImageResource(R.drawable.flag_russia);
																																	}
																																	else {
																																		if (selec_b.equals("Pol")) {
																																			imgtime2.setImageResource(R.drawable.flag_poland);
																																		}
																																		else {
																																			if (selec_b.equals("Ale") || selec_b.equals("Ger")) {
																																				imgtime2.setImageResource(R.drawable.flag_germany);
																																			}
																																			else {
																																				imgtime2.setImageResource(R.drawable.default_image);
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Drawing row position 1 enables the three knockout tabs. findViewById here is the
			// activity's, so the same buttons are looked up again. It also re-enables the knockout
			// tab whose handler has just disabled itself, each time its list draws a second row,
			// while a stage with a single row never reaches this branch.
			if (_position == 1) {
				btn_oitavas = findViewById(R.id.btn_oitavas);
				btn_oitavas.setEnabled(true);
				btn_quartas = findViewById(R.id.btn_quartas);
				btn_quartas.setEnabled(true);
				btn_semifinal = findViewById(R.id.btn_semifinal);
				btn_semifinal.setEnabled(true);
			}
			
			// The same view goes back to the list view for recycling into later rows.
			return _view;
		}
	}
}
