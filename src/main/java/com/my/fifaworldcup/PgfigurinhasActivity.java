/*
 * Tracks a 682-sticker album (numbers 0 to 681) in a paged grid. Each sticker's state is "N", "S"
 * or "R", kept both in the in-memory list figurinhas and in SharedPreferences under the sticker
 * number as its key. initializeLogic loads or seeds those states and builds a nine-row list, which
 * gives 54 numbers per page across 13 pages. The adapter draws each row's six numbers from
 * nbr_pagina and the row position. Tapping a number cycles its state, saves it, and recounts the
 * totals through _mudaValor. The pagination arrows change nbr_pagina and ask the list to redraw.
 */
package com.my.fifaworldcup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class PgfigurinhasActivity extends Activity {
	
	/**
	 * Loop cursor shared by initializeLogic and _mudaValor; each of them resets it to 0 before
	 * use, so nothing carries over between calls.
	 */
	private double indice = 0;
	private double contador = 0;
	/**
	 * First sticker number of the page being drawn, recomputed by getView from nbr_pagina on every
	 * row.
	 */
	private double posicao_inicial = 0;
	/**
	 * Shared scratch number: getView stores the row's first number here, and each click handler
	 * overwrites it with the tapped number before using it.
	 */
	private double numeroBotao = 0;
	/**
	 * Current page, 1 to 13; getView reads it when the list redraws, so it must be set before
	 * notifyDataSetChanged takes effect.
	 */
	private double nbr_pagina = 0;
	/**
	 * Stickers in state "R"; each counts once, however many copies exist.
	 */
	private double qtdRepetidas = 0;
	/**
	 * Stickers in state "S" or "R", shown as the "have" total.
	 */
	private double qtdColada = 0;
	/**
	 * Always 682 minus qtdColada after a recount; for example 10 "S" and 3 "R" give 13 owned, 3
	 * repeated and 669 missing.
	 */
	private double qtdFaltante = 0;
	
	/**
	 * One map per sticker, where list index equals sticker number; the "statusfigurinha" value
	 * must match the preference with the same number as its key.
	 */
	private ArrayList<HashMap<String, Object>> figurinhas = new ArrayList<>();
	/**
	 * Backing list of the adapter, filled with nine entries; getView reads states from figurinhas,
	 * so only this list's size (the row count) matters.
	 */
	private ArrayList<HashMap<String, Object>> coluna1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna2 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna3 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna4 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna5 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna6 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna7 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna8 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna9 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> coluna10 = new ArrayList<>();
	
	private ScrollView vscroll2;
	private LinearLayout linear17;
	private ImageView img_cabecalho;
	private LinearLayout linear5;
	private LinearLayout linear4;
	private LinearLayout linear12;
	private ImageView imageview3;
	private LinearLayout linear6;
	private LinearLayout linear10;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private TextView lbl_total_figurinhas;
	private TextView textview12;
	private TextView lbl_vocepossui;
	private TextView qtd_figurinhas;
	private TextView lbl_faltam;
	private TextView qtd_faltante;
	private TextView lbl_repetidas;
	private TextView qtd_repetidas;
	private LinearLayout linear14;
	private ListView listview1;
	private LinearLayout linear3;
	private LinearLayout linear_propaganda;
	private TextView lbl_meualbum;
	private LinearLayout linear16;
	private TextView lbl_page;
	private TextView txt_paginacao;
	private ImageView btn_first;
	private ImageView btn_back;
	private ImageView btn_next;
	private ImageView btn_last;
	private ImageView imageview4;
	
	/**
	 * Private preferences that hold the language choice ("idioma"), the welcome flag
	 * ("acessofigurinha") and one entry per sticker number.
	 */
	private SharedPreferences file;
	/**
	 * One builder is reused for the welcome and congratulation dialogs, so a title or button set
	 * for one stays on the builder for the next unless it is set again.
	 */
	private AlertDialog.Builder dialog1;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because initializeLogic reads the
		// preferences object and writes into the views that initialize looks up.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.pgfigurinhas);
		initialize();
		initializeLogic();
		// The ad is requested only after the album list and counters are set up.
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	/**
	 * Binds the layout views, opens the preferences and wires the four pagination arrows; it has
	 * no album data yet, so it must not touch figurinhas.
	 */
	private void initialize() {
		vscroll2 = (ScrollView) findViewById(R.id.vscroll2);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		img_cabecalho = (ImageView) findViewById(R.id.img_cabecalho);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		lbl_total_figurinhas = (TextView) findViewById(R.id.lbl_total_figurinhas);
		textview12 = (TextView) findViewById(R.id.textview12);
		lbl_vocepossui = (TextView) findViewById(R.id.lbl_vocepossui);
		qtd_figurinhas = (TextView) findViewById(R.id.qtd_figurinhas);
		lbl_faltam = (TextView) findViewById(R.id.lbl_faltam);
		qtd_faltante = (TextView) findViewById(R.id.qtd_faltante);
		lbl_repetidas = (TextView) findViewById(R.id.lbl_repetidas);
		qtd_repetidas = (TextView) findViewById(R.id.qtd_repetidas);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear_propaganda = (LinearLayout) findViewById(R.id.linear_propaganda);
		lbl_meualbum = (TextView) findViewById(R.id.lbl_meualbum);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		lbl_page = (TextView) findViewById(R.id.lbl_page);
		txt_paginacao = (TextView) findViewById(R.id.txt_paginacao);
		btn_first = (ImageView) findViewById(R.id.btn_first);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_next = (ImageView) findViewById(R.id.btn_next);
		btn_last = (ImageView) findViewById(R.id.btn_last);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		// Every sticker state and flag in this class goes through this one preferences file.
		file = getSharedPreferences("arquivo", Activity.MODE_PRIVATE);
		dialog1 = new AlertDialog.Builder(this);
		
		// Jumps to page 1; the label text, not nbr_pagina, decides whether a change is needed.
		btn_first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {

					// Only the assignment is conditional; the redraw and the label rewrite below
					// run on every tap, so the label always ends up equal to nbr_pagina.
					if (!txt_paginacao.getText().toString().equals("1/13")) {
						nbr_pagina = 1;}
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					txt_paginacao.setText(String.valueOf((long)(nbr_pagina)).concat("/13"));
			}
		});
		
		// Goes back one page, reading the current page from the label text; on "1/13" nothing
		// changes, so the page cannot drop below 1.
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				
				if (!txt_paginacao.getText().toString().equals("1/13")) {
					// The label is "n/13"; if its first two characters hold the slash the page has
					// one digit, so "9/13" gives "9/" and parses "9", while "10/13" gives "10" and
					// parses 10.
					if (txt_paginacao.getText().toString().substring((int)(0), (int)(2)).contains("/")) {
						nbr_pagina = Double.parseDouble(txt_paginacao.getText().toString().substring((int)(0), (int)(1)));
						nbr_pagina--;
					}
					else{
						nbr_pagina = Double.parseDouble(txt_paginacao.getText().toString().substring((int)(0), (int)(2)));
						nbr_pagina--;
					}
				}
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				txt_paginacao.setText(String.valueOf((long)(nbr_pagina)).concat("/13"));
			}
		});
		
		// Goes forward one page, with the same label parsing as the back arrow; on "13/13" nothing
		// changes, so the page cannot pass 13.
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				
				if (!txt_paginacao.getText().toString().equals("13/13")) {
					
					if (txt_paginacao.getText().toString().substring((int)(0), (int)(2)).contains("/")) {
						nbr_pagina = Double.parseDouble(txt_paginacao.getText().toString().substring((int)(0), (int)(1)));
						nbr_pagina++;
					}
					else{
						nbr_pagina = Double.parseDouble(txt_paginacao.getText().toString().substring((int)(0), (int)(2)));
						nbr_pagina++;
					}
				}
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				txt_paginacao.setText(String.valueOf((long)(nbr_pagina)).concat("/13"));
			}
		});
		
		// Jumps to page 13; here the label is rewritten before the redraw, but getView reads
		// nbr_pagina, so this order has no effect.
		btn_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				if (!txt_paginacao.getText().toString().equals("13/13")) {
					nbr_pagina = 13;}
					txt_paginacao.setText(String.valueOf((long)(nbr_pagina)).concat("/13"));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Sets the status bar, applies English texts when chosen, loads or seeds all 682 sticker
	 * states, fills the counters and builds the nine list rows.
	 */
	private void initializeLogic() {
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.parseColor("#000000"));
		// Any language value other than "ingles", including none, keeps the texts and images from
		// the layout.
		if (file.getString("idioma", "").equals("ingles")) {
			img_cabecalho.setImageResource(R.drawable.subcab_ingles);
			lbl_total_figurinhas.setText("Total Album Stickers:");
			lbl_vocepossui.setText("You have:");
			lbl_faltam.setText("Missing:");
			lbl_repetidas.setText("Double:");
			lbl_page.setText("page");
			lbl_meualbum.setText("🏅My Album");
			imageview3.setImageResource(R.drawable.fifa_eng);
		}
		
		// Counters start as an empty album and are then adjusted per sticker below.
		qtdFaltante = 682;
		qtdColada = 0;
		qtdRepetidas = 0;
		nbr_pagina = 1;
		
		
		// Key "681" is the last one the seeding loop writes, so its absence means seeding never
		// finished; in that case every key from "0" to "681" is written again as "N", even ones
		// already saved.
		if (file.getString("681", "").equals("")) {
			indice = 0;
			for(int _repeat46 = 0; _repeat46 < (int)(682); _repeat46++) {
				// commit writes synchronously, so each state is on disk before the next one is
				// written.
				file.edit().putString(String.valueOf((long)(indice)), "N").commit();
				HashMap<String, Object> _item = new HashMap<>();
				// Reads back the value just written, so the list entry matches the stored "N".
				_item.put("statusfigurinha", file.getString(String.valueOf((long)(indice)), ""));
				figurinhas.add(_item);
				listview1.setAdapter(new Listview1Adapter(figurinhas));
				indice++;
			}
			qtd_figurinhas.setText(String.valueOf((long)(qtdColada)));
			qtd_repetidas.setText(String.valueOf((long)(qtdRepetidas)));
			qtd_faltante.setText(String.valueOf((long)(qtdFaltante)));
		}
		else{
			indice = 0;
			// Normal start: rebuild the list from saved states and count them in the same pass.
			for(int _repeat61 = 0; _repeat61 < (int)(682); _repeat61++) {
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("statusfigurinha", file.getString(String.valueOf((long)(indice)), ""));
				figurinhas.add(_item);
				// "S" counts as owned; "R" counts as owned and repeated; any other value,
				// including "N" or a missing key, stays missing.
				if (figurinhas.get((int)(indice)).get("statusfigurinha").toString().equals("S")) {
					qtdColada++;
					qtdFaltante--;
				}
				else{
					if (figurinhas.get((int)(indice)).get("statusfigurinha").toString().equals("R")) {
						qtdRepetidas++;
						qtdFaltante--;
						qtdColada++;
					}
				}
				indice++;
			}
			qtd_figurinhas.setText(String.valueOf((long)(qtdColada)));
			qtd_repetidas.setText(String.valueOf((long)(qtdRepetidas)));
			qtd_faltante.setText(String.valueOf((long)(qtdFaltante)));
		}
		// Builds the rows; the body runs with indice 0, 6, ..., 48 and stops once indice reaches
		// 54, giving nine entries per column list.
		indice = 0;
		do {
			HashMap<String, Object> _item = new HashMap<>();
			// Copies states at indice+1 to indice+6, so indices 1 to 54 are read; these copies are
			// not used to colour the buttons.
			_item.put("statusfigurinha", figurinhas.get((int)(indice + 1)).get("statusfigurinha").toString());
			coluna1.add(_item);
			// The last adapter set here wraps coluna1, whose final size of nine sets the row
			// count; nine rows of six numbers make the 54-number page.
			listview1.setAdapter(new Listview1Adapter(coluna1));
			HashMap<String, Object> _item2 = new HashMap<>();
			_item2.put("statusfigurinha", figurinhas.get((int)(indice + 2)).get("statusfigurinha").toString());
			coluna2.add(_item2);
			HashMap<String, Object> _item3 = new HashMap<>();
			_item3.put("statusfigurinha", figurinhas.get((int)(indice + 3)).get("statusfigurinha").toString());
			coluna3.add(_item3);
			HashMap<String, Object> _item4 = new HashMap<>();
			_item4.put("statusfigurinha", figurinhas.get((int)(indice + 4)).get("statusfigurinha").toString());
			coluna4.add(_item4);
			HashMap<String, Object> _item5 = new HashMap<>();
			_item5.put("statusfigurinha", figurinhas.get((int)(indice + 5)).get("statusfigurinha").toString());
			coluna5.add(_item5);
			HashMap<String, Object> _item6 = new HashMap<>();
			_item6.put("statusfigurinha", figurinhas.get((int)(indice + 6)).get("statusfigurinha").toString());
			coluna6.add(_item6);
			indice = indice + 6;
		} while (!(indice + 6 > 60 || indice + 6 == 60));
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The welcome shows on each start until its button has been pressed once; closing the
		// dialog any other way leaves the flag empty.
		if (file.getString("acessofigurinha", "").equals("")) {
			if (file.getString("idioma", "").equals("ingles")) {
				dialog1.setMessage("Welcome to the sticker manager.\n\n- Tap once to add\n- Tap again to double\n- If you tap again to remove\n\nGood luck! 🍀");
				dialog1.setPositiveButton("Got it! :)", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Any non-empty value suppresses the welcome from now on.
						file.edit().putString("acessofigurinha", "ok").commit();
					}
				});
				dialog1.create().show();
			}
			else{
				dialog1.setTitle("Copa do Mundo 🏆");
				dialog1.setMessage("Bem vindo ao gerenciador de figurinhas.\n\n- Toque uma vez para adicionar\n- Toque novamente para figurinha repetida\n- Toque novamente para remover\n\nBoa sorte! 🍀");
				dialog1.setPositiveButton("Entendi :)", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						file.edit().putString("acessofigurinha", "ok").commit();
					}
				});
				dialog1.create().show();
			}
		}
	}
	
	/**
	 * Recounts all 682 states from figurinhas, not from preferences, so a click handler must
	 * update the in-memory map before calling this. It refreshes the three totals and offers a
	 * store rating when nothing is missing.
	 */
	private void _mudaValor() {
		qtdColada = 0;
		qtdRepetidas = 0;
		qtdFaltante = 682;
		indice = 0;
		for(int _repeat24 = 0; _repeat24 < (int)(682); _repeat24++) {
			if (figurinhas.get((int)(indice)).get("statusfigurinha").toString().equals("S")) {
				qtdColada++;
				qtdFaltante--;
			}
			else{
				if (figurinhas.get((int)(indice)).get("statusfigurinha").toString().equals("R")) {
					qtdRepetidas++;
					qtdFaltante--;
					qtdColada++;
				}
			}
			indice++;
		}
		qtd_figurinhas.setText(String.valueOf((long)(qtdColada)));
		qtd_repetidas.setText(String.valueOf((long)(qtdRepetidas)));
		qtd_faltante.setText(String.valueOf((long)(qtdFaltante)));
		// Called after every tap, so once the album is complete any tap that keeps it complete,
		// such as "S" to "R", shows this dialog again.
		if (qtdFaltante == 0) {
			dialog1.setTitle("Parabéns! 🥇🏆🎉");
			dialog1.setMessage("Você completou seu álbum!\n\nEstamos felizes em ajudar nessa missão.\n\nVocê já avaliou este app?");
			dialog1.setPositiveButton("Avaliar agora", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Sends the user to the app's store page.
					_irParaGooglePlay();
				}
			});
			dialog1.setNegativeButton("Deixar pra depois", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			dialog1.create().show();
		}
	}
	
	
	private void _irParaGooglePlay() {
		// The store page is addressed by this app's own package name.
		final String appPackageName = getPackageName();
		try {
			// The market scheme needs an installed app that handles it; otherwise the exception
			// below is thrown.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			// No Play Store app installed: open the store page in a browser
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))); 
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Draws one row of six sticker numbers per position and handles their taps; it keeps the list
	 * it was given, but every state it shows or changes is read from figurinhas.
	 */
	public class Listview1Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			// Stores the reference, so later changes to the caller's list change getCount.
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// Sets the number of rows; with coluna1 this is nine.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// Row ids are just positions, since rows carry no stable identity.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A reused row keeps its old text, colours, listeners and visibility, so every one of
			// them must be set again below.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.customviewfigurinhas, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final Button button1 = (Button) _view.findViewById(R.id.button1);
			final Button button2 = (Button) _view.findViewById(R.id.button2);
			final Button button3 = (Button) _view.findViewById(R.id.button3);
			final Button button4 = (Button) _view.findViewById(R.id.button4);
			final Button button5 = (Button) _view.findViewById(R.id.button5);
			final Button button6 = (Button) _view.findViewById(R.id.button6);
			
			// Page 1 starts at 0, and any later page starts at (n - 1) * 54: page 2 starts at
			// 54 and page 13 at 648.
			if (nbr_pagina == 1) {
				posicao_inicial = 0;
			}
			else{
				posicao_inicial = (nbr_pagina - 1) * 54;
			}
			// Row r shows six numbers starting at r * 6 plus the page start, so row 8 of page 13
			// starts at 696.
			numeroBotao = (_position * 6) + posicao_inicial;
			// Only positions below 11 get numbers; with nine rows every row does.
			if (_position < 11) {
				button1.setText(String.valueOf((long)(numeroBotao)));
				button2.setText(String.valueOf((long)(numeroBotao + 1)));
				button3.setText(String.valueOf((long)(numeroBotao + 2)));
				button4.setText(String.valueOf((long)(numeroBotao + 3)));
				button5.setText(String.valueOf((long)(numeroBotao + 4)));
				button6.setText(String.valueOf((long)(numeroBotao + 5)));
			}
			// Buttons 1 to 3 are colored only when button 1 is a valid sticker index, and buttons
			// 4 to 6 only when button 4 is; buttons 5 and 6 also need their own number to be one,
			// since page 13's last row ends at button 4.
			if (Double.parseDouble(button1.getText().toString()) < 682) {
				// One colour marks "S", a second marks "R", and a third marks any other state; the
				// click handlers use the same three values so a tap and a redraw agree.
				if (figurinhas.get((int)(Double.parseDouble(button1.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
					button1.setBackgroundColor(0xFF81C784);
				}
				else{
					if (figurinhas.get((int)(Double.parseDouble(button1.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
						button1.setBackgroundColor(0xFF64B5F6);
					}
					else{
						button1.setBackgroundColor(0xFFBDBDBD);
					}
				}
				if (figurinhas.get((int)(Double.parseDouble(button2.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
					button2.setBackgroundColor(0xFF81C784);
				}
				else{
					if (figurinhas.get((int)(Double.parseDouble(button2.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
						button2.setBackgroundColor(0xFF64B5F6);
					}
					else{
						button2.setBackgroundColor(0xFFBDBDBD);
					}
				}
				if (figurinhas.get((int)(Double.parseDouble(button3.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
					button3.setBackgroundColor(0xFF81C784);
				}
				else{
					if (figurinhas.get((int)(Double.parseDouble(button3.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
						button3.setBackgroundColor(0xFF64B5F6);
					}
					else{
						button3.setBackgroundColor(0xFFBDBDBD);
					}
				}
			}
			if (Double.parseDouble(button4.getText().toString()) < 682) {
				if (figurinhas.get((int)(Double.parseDouble(button4.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
					button4.setBackgroundColor(0xFF81C784);
				}
				else{
					if (figurinhas.get((int)(Double.parseDouble(button4.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
						button4.setBackgroundColor(0xFF64B5F6);
					}
					else{
						button4.setBackgroundColor(0xFFBDBDBD);
					}
				}
				if (Double.parseDouble(button5.getText().toString()) < 682) {
					if (figurinhas.get((int)(Double.parseDouble(button5.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
						button5.setBackgroundColor(0xFF81C784);
					}
					else{
						if (figurinhas.get((int)(Double.parseDouble(button5.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
							button5.setBackgroundColor(0xFF64B5F6);
						}
						else{
							button5.setBackgroundColor(0xFFBDBDBD);
						}
					}
				}
				if (Double.parseDouble(button6.getText().toString()) < 682) {
					if (figurinhas.get((int)(Double.parseDouble(button6.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
						button6.setBackgroundColor(0xFF81C784);
					}
					else{
						if (figurinhas.get((int)(Double.parseDouble(button6.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
							button6.setBackgroundColor(0xFF64B5F6);
						}
						else{
							button6.setBackgroundColor(0xFFBDBDBD);
						}
					}
				}
			}
			// Button 1 always holds a multiple of 6 (678 or 684 near the end), so this bound acts
			// like 682; buttons 2 and 3 of such a row are at most 680 and are valid indices.
			if (Double.parseDouble(button1.getText().toString()) < 681) {
				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The number is read from the button text at tap time, so a reused row
						// acts on the sticker it currently shows.
						numeroBotao = Double.parseDouble(button1.getText().toString());
						// Each tap cycles the state: "S" becomes "R", "R" becomes "N", and any
						// other state becomes "S"; the preference, the in-memory map and the
						// colour are each updated.
						if (figurinhas.get((int)(Double.parseDouble(button1.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
							file.edit().putString(String.valueOf((long)(numeroBotao)), "R").commit();
							figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "R");
							button1.setBackgroundColor(0xFF64B5F6);
							if (file.getString("idioma", "").equals("ingles")) {
								// The message goes through SketchwareUtil.showMessage, in English
								// only when "ingles" is chosen.
								SketchwareUtil.showMessage(getApplicationContext(), "🃏 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" repeated ")));
							}
							else{
								SketchwareUtil.showMessage(getApplicationContext(), "🃏Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" repetida ")));
							}
						}
						else{
							if (figurinhas.get((int)(Double.parseDouble(button1.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
								file.edit().putString(String.valueOf((long)(numeroBotao)), "N").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "N");
								button1.setBackgroundColor(0xFFBDBDBD);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" removed")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" removida")));
								}
							}
							else{
								file.edit().putString(String.valueOf((long)(numeroBotao)), "S").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "S");
								button1.setBackgroundColor(0xFF81C784);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" added")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" adicionada")));
								}
							}
						}
						// The recount runs after the map update, so the totals include this tap.
						_mudaValor();
					}
				});
				// Same cycle as button 1, for the second number in the row.
				button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						numeroBotao = Double.parseDouble(button2.getText().toString());
						if (figurinhas.get((int)(Double.parseDouble(button2.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
							file.edit().putString(String.valueOf((long)(numeroBotao)), "R").commit();
							figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "R");
							button2.setBackgroundColor(0xFF64B5F6);
							if (file.getString("idioma", "").equals("ingles")) {
								SketchwareUtil.showMessage(getApplicationContext(), "🃏 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" repeated ")));
							}
							else{
								SketchwareUtil.showMessage(getApplicationContext(), "🃏Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" repetida ")));
							}
						}
						else{
							if (figurinhas.get((int)(Double.parseDouble(button2.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
								file.edit().putString(String.valueOf((long)(numeroBotao)), "N").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "N");
								button2.setBackgroundColor(0xFFBDBDBD);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" removed")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" removida")));
								}
							}
							else{
								file.edit().putString(String.valueOf((long)(numeroBotao)), "S").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "S");
								button2.setBackgroundColor(0xFF81C784);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" added")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" adicionada")));
								}
							}
						}
						_mudaValor();
					}
				});
				// Same cycle as button 1, for the third number in the row.
				button3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						numeroBotao = Double.parseDouble(button3.getText().toString());
						if (figurinhas.get((int)(Double.parseDouble(button3.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
							file.edit().putString(String.valueOf((long)(numeroBotao)), "R").commit();
							figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "R");
							button3.setBackgroundColor(0xFF64B5F6);
							if (file.getString("idioma", "").equals("ingles")) {
								SketchwareUtil.showMessage(getApplicationContext(), "🃏 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" repeated ")));
							}
							else{
								SketchwareUtil.showMessage(getApplicationContext(), "🃏Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" repetida ")));
							}
						}
						else{
							if (figurinhas.get((int)(Double.parseDouble(button3.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
								file.edit().putString(String.valueOf((long)(numeroBotao)), "N").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "N");
								button3.setBackgroundColor(0xFFBDBDBD);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" removed")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" removida")));
								}
							}
							else{
								file.edit().putString(String.valueOf((long)(numeroBotao)), "S").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "S");
								button3.setBackgroundColor(0xFF81C784);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" added")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" adicionada")));
								}
							}
						}
						_mudaValor();
					}
				});
			}
			// Button 4 can still be a sticker when button 1 is not below 681; on page 13, row 5
			// holds 678 to 683, so 681 falls on button 4.
			if (Double.parseDouble(button4.getText().toString()) < 682) {
				button4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						numeroBotao = Double.parseDouble(button4.getText().toString());
						if (figurinhas.get((int)(Double.parseDouble(button4.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
							file.edit().putString(String.valueOf((long)(numeroBotao)), "R").commit();
							figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "R");
							button4.setBackgroundColor(0xFF64B5F6);
							if (file.getString("idioma", "").equals("ingles")) {
								SketchwareUtil.showMessage(getApplicationContext(), "🃏 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" repeated ")));
							}
							else{
								SketchwareUtil.showMessage(getApplicationContext(), "🃏Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" repetida ")));
							}
						}
						else{
							if (figurinhas.get((int)(Double.parseDouble(button4.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
								file.edit().putString(String.valueOf((long)(numeroBotao)), "N").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "N");
								button4.setBackgroundColor(0xFFBDBDBD);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" removed")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" removida")));
								}
							}
							else{
								file.edit().putString(String.valueOf((long)(numeroBotao)), "S").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "S");
								button4.setBackgroundColor(0xFF81C784);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" added")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" adicionada")));
								}
							}
						}
						_mudaValor();
					}
				});
				// Same cycle as button 4; on rows where this number passes 681 the listener is
				// still set, but the button is hidden below.
				button5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						numeroBotao = Double.parseDouble(button5.getText().toString());
						if (figurinhas.get((int)(Double.parseDouble(button5.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
							file.edit().putString(String.valueOf((long)(numeroBotao)), "R").commit();
							figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "R");
							button5.setBackgroundColor(0xFF64B5F6);
							if (file.getString("idioma", "").equals("ingles")) {
								SketchwareUtil.showMessage(getApplicationContext(), "🃏 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" repeated ")));
							}
							else{
								SketchwareUtil.showMessage(getApplicationContext(), "🃏Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" repetida ")));
							}
						}
						else{
							if (figurinhas.get((int)(Double.parseDouble(button5.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
								file.edit().putString(String.valueOf((long)(numeroBotao)), "N").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "N");
								button5.setBackgroundColor(0xFFBDBDBD);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" removed")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" removida")));
								}
							}
							else{
								file.edit().putString(String.valueOf((long)(numeroBotao)), "S").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "S");
								button5.setBackgroundColor(0xFF81C784);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" added")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" adicionada")));
								}
							}
						}
						_mudaValor();
					}
				});
				// Same cycle as button 4, for the sixth number in the row.
				button6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						numeroBotao = Double.parseDouble(button6.getText().toString());
						if (figurinhas.get((int)(Double.parseDouble(button6.getText().toString()))).get("statusfigurinha").toString().equals("S")) {
							file.edit().putString(String.valueOf((long)(numeroBotao)), "R").commit();
							figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "R");
							button6.setBackgroundColor(0xFF64B5F6);
							if (file.getString("idioma", "").equals("ingles")) {
								SketchwareUtil.showMessage(getApplicationContext(), "🃏 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" repeated ")));
							}
							else{
								SketchwareUtil.showMessage(getApplicationContext(), "🃏Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" repetida ")));
							}
						}
						else{
							if (figurinhas.get((int)(Double.parseDouble(button6.getText().toString()))).get("statusfigurinha").toString().equals("R")) {
								file.edit().putString(String.valueOf((long)(numeroBotao)), "N").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "N");
								button6.setBackgroundColor(0xFFBDBDBD);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" removed")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "❌ Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" removida")));
								}
							}
							else{
								file.edit().putString(String.valueOf((long)(numeroBotao)), "S").commit();
								figurinhas.get((int)(numeroBotao)).put("statusfigurinha", "S");
								button6.setBackgroundColor(0xFF81C784);
								if (file.getString("idioma", "").equals("ingles")) {
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Sticker ".concat(String.valueOf((long)(numeroBotao)).concat(" added")));
								}
								else{
									SketchwareUtil.showMessage(getApplicationContext(), "🏆 Figurinha ".concat(String.valueOf((long)(numeroBotao)).concat(" adicionada")));
								}
							}
						}
						_mudaValor();
					}
				});
			}
			// Numbers above 681 are not stickers; on page 13 they run up to 701 and are hidden.
			if (Double.parseDouble(button1.getText().toString()) > 681) {
				button1.setVisibility(View.GONE);
			}
			else{
				// The else branches are required because a reused row may have been hidden on page
				// 13 and must be shown again on other pages.
				button1.setVisibility(View.VISIBLE);
			}
			if (Double.parseDouble(button2.getText().toString()) > 681) {
				button2.setVisibility(View.GONE);
			}
			else{
				button2.setVisibility(View.VISIBLE);
			}
			if (Double.parseDouble(button3.getText().toString()) > 681) {
				button3.setVisibility(View.GONE);
			}
			else{
				button3.setVisibility(View.VISIBLE);
			}
			if (Double.parseDouble(button4.getText().toString()) > 681) {
				button4.setVisibility(View.GONE);
			}
			else{
				button4.setVisibility(View.VISIBLE);
			}
			if (Double.parseDouble(button5.getText().toString()) > 681) {
				button5.setVisibility(View.GONE);
			}
			else{
				button5.setVisibility(View.VISIBLE);
			}
			if (Double.parseDouble(button6.getText().toString()) > 681) {
				button6.setVisibility(View.GONE);
			}
			else{
				button6.setVisibility(View.VISIBLE);
			}
			
			// The row is returned with its text, colours, listeners and visibility all set for the
			// current page.
			return _view;
		}
	}
}
