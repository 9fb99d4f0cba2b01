package com.my.fifaworldcup;

import android.app.Activity;
import android.os.Bundle;

/**
 * World Cup history section, opened from the main menu; it shows the section's title.
 */
public class HistoriaDasCopasActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.historiadascopas);
	}
}
