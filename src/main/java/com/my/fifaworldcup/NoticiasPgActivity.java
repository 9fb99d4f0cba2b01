package com.my.fifaworldcup;

import android.app.Activity;
import android.os.Bundle;

/**
 * News section, opened from the main menu; it shows the section's title.
 */
public class NoticiasPgActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.noticiaspg);
	}
}
