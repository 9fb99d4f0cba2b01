/*
 * Shows the main menu of six image buttons, lets the user switch between Portuguese and English,
 * and opens one screen per button. onCreate inflates the layout, then initialize binds views and
 * listeners, and initializeLogic applies the saved language, so the preferences field must exist
 * before that last step reads it. The two language buttons and the startup step all read or write
 * the "idioma" key in the private "arquivo" preferences. Five buttons call _verificar_conexao,
 * which sets the shared conectado flag, before starting their screen with the single reused
 * Intent; the stickers button skips that call.
 */
package com.my.fifaworldcup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class MenuPorActivity extends Activity {
	
	/**
	 * Written by _verificar_conexao and read right after it by the five checked click handlers, so
	 * it only holds the result of the latest call.
	 */
	private boolean conectado = false;
	
	/**
	 * One Intent is shared by every button; each handler calls setClass first, which replaces the
	 * target left there by the previous tap.
	 */
	private Intent it = new Intent();
	
	private ScrollView vscroll3;
	private LinearLayout fundo_linear;
	private ImageView img_cabmenu;
	private LinearLayout linear2;
	private LinearLayout linear10;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear6;
	private LinearLayout linear8;
	private ImageView linguagem_brasil;
	private ImageView linguagem_ingles;
	private ImageView img_noticias;
	private ImageView img_historia;
	private ImageView img_equipes;
	private ImageView img_estadios;
	private ImageView img_jogos;
	private ImageView img_figurinhas;
	private WebView webview_testeconexao;
	private ImageView img_trofeu_pequeno;
	private TextView copyright;
	
	private AlertDialog.Builder dialog;
	/**
	 * The "idioma" key holds "portugues" or "ingles"; a missing key is read with the empty string
	 * as default.
	 */
	private SharedPreferences file;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.menu_por);
		// initialize must run first, because initializeLogic uses file, linear2 and the menu
		// images that it assigns.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		vscroll3 = (ScrollView) findViewById(R.id.vscroll3);
		fundo_linear = (LinearLayout) findViewById(R.id.fundo_linear);
		img_cabmenu = (ImageView) findViewById(R.id.img_cabmenu);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linguagem_brasil = (ImageView) findViewById(R.id.linguagem_brasil);
		linguagem_ingles = (ImageView) findViewById(R.id.linguagem_ingles);
		img_noticias = (ImageView) findViewById(R.id.img_noticias);
		img_historia = (ImageView) findViewById(R.id.img_historia);
		img_equipes = (ImageView) findViewById(R.id.img_equipes);
		img_estadios = (ImageView) findViewById(R.id.img_estadios);
		img_jogos = (ImageView) findViewById(R.id.img_jogos);
		img_figurinhas = (ImageView) findViewById(R.id.img_figurinhas);
		webview_testeconexao = (WebView) findViewById(R.id.webview_testeconexao);
		// JavaScript and zoom are turned on for the connection-test view; the client set further
		// down calls only the default callbacks.
		webview_testeconexao.getSettings().setJavaScriptEnabled(true);
		webview_testeconexao.getSettings().setSupportZoom(true);
		img_trofeu_pequeno = (ImageView) findViewById(R.id.img_trofeu_pequeno);
		copyright = (TextView) findViewById(R.id.copyright);
		dialog = new AlertDialog.Builder(this);
		file = getSharedPreferences("arquivo", Activity.MODE_PRIVATE);
		
		linguagem_brasil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes synchronously, so the choice is stored before the images change
				// and is what initializeLogic reads on the next launch. Only the six menu images
				// are swapped here; linear2's background is set only at startup.
				file.edit().putString("idioma", "portugues").commit();
				img_noticias.setImageResource(R.drawable.gif_noticias);
				img_historia.setImageResource(R.drawable.gif_historia);
				img_equipes.setImageResource(R.drawable.gif_equipes);
				img_estadios.setImageResource(R.drawable.gif_estadios);
				img_jogos.setImageResource(R.drawable.gif_jogos);
				img_figurinhas.setImageResource(R.drawable.gif_figurinhas);
			}
		});
		
		linguagem_ingles.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Stores "ingles", the one value that initializeLogic and _verificar_conexao
				// compare against.
				file.edit().putString("idioma", "ingles").commit();
				img_noticias.setImageResource(R.drawable.gif_noticias_ingles);
				img_historia.setImageResource(R.drawable.gif_historia_ingles);
				img_equipes.setImageResource(R.drawable.gif_paises_ingles);
				img_estadios.setImageResource(R.drawable.gif_estadios_ingles);
				img_jogos.setImageResource(R.drawable.gif_jogos_ingles);
				img_figurinhas.setImageResource(R.drawable.gif_figurinhas_eng);
			}
		});
		
		img_noticias.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The call runs before conectado is read, so the flag reflects this tap rather
				// than an earlier one.
				_verificar_conexao();
				if (conectado) {
					it.setClass(getApplicationContext(), NoticiasPgActivity.class);
					startActivity(it);
				}
			}
		});
		
		img_historia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_verificar_conexao();
				if (conectado) {
					it.setClass(getApplicationContext(), HistoriaDasCopasActivity.class);
					startActivity(it);
				}
			}
		});
		
		img_equipes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_verificar_conexao();
				if (conectado) {
					it.setClass(getApplicationContext(), PgEquipesActivity.class);
					startActivity(it);
				}
			}
		});
		
		img_estadios.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_verificar_conexao();
				if (conectado) {
					it.setClass(getApplicationContext(), PgestadiosActivity.class);
					startActivity(it);
				}
			}
		});
		
		img_jogos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_verificar_conexao();
				if (conectado) {
					it.setClass(getApplicationContext(), PgjogosActivity.class);
					startActivity(it);
				}
			}
		});
		
		img_figurinhas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Unlike the other five buttons, no connection call is made here, so this screen
				// opens on every tap.
				it.setClass(getApplicationContext(), PgfigurinhasActivity.class);
				startActivity(it);
			}
		});
		
		webview_testeconexao.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		img_trofeu_pequeno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
	}
	
	private void initializeLogic() {
		// Makes the status bar opaque black: translucent mode is cleared and the window is told to
		// draw the bar background so the colour takes effect.
		Window w = this.getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    w.setStatusBarColor(Color.parseColor("#000000"));
		// Only the exact value "ingles" switches to English; "portugues", a missing key or any
		// other value leaves the layout's own images and background in place.
		if (file.getString("idioma", "").equals("ingles")) {
			linear2.setBackgroundResource(R.drawable.subcab_ingles);
			img_noticias.setImageResource(R.drawable.gif_noticias_ingles);
			img_historia.setImageResource(R.drawable.gif_historia_ingles);
			img_equipes.setImageResource(R.drawable.gif_paises_ingles);
			img_estadios.setImageResource(R.drawable.gif_estadios_ingles);
			img_jogos.setImageResource(R.drawable.gif_jogos_ingles);
			img_figurinhas.setImageResource(R.drawable.gif_figurinhas_eng);
		}
	}
	
	/**
	 * conectado is assigned true at the start and again at the end, so it is true on return and
	 * every checked button goes on to its screen.
	 */
	private void _verificar_conexao() {
		try{
			conectado = true;
		} catch (Exception e) {
			e.printStackTrace();
			}if (conectado == false) {
				if (file.getString("idioma", "").equals("ingles")) {
					SketchwareUtil.showMessage(getApplicationContext(), "⚠ NO INTERNET CONNECTION");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "⚠ Conexão fraca ou inexistente");
				}
			}
			conectado = true;
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows the text as a short toast built on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, measured relative to the
		// window rather than the screen.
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
		// Both ends are inclusive: min 1 and max 6 give nextInt(6), which returns 0 to 5, and
		// adding 1 yields 1 to 6. A max below min makes the bound zero or negative, which nextInt
		// rejects with IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can keep entries valued false for items that were unchecked, so each
		// value is tested, and only the keys (list positions) with true values are added,
		// converted to doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels by the screen density: 16 dp at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Raw pixel counts from the resources' display metrics, not dp values.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
