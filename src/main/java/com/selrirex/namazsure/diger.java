package com.selrirex.namazsure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu of the other texts, in the form of sureler: its two buttons open the two Kunut prayers
 * through their actions.
 */
public class diger extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.diger);
		Button kunutbir = (Button) findViewById(R.id.button1);
		Button kunutiki = (Button) findViewById(R.id.button2);

		kunutbir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent kunutbirActivity = new Intent("com.selrirex.namazsure.KUNUTBIR");
				startActivity(kunutbirActivity);
			}
		});
		kunutiki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent kunutikiActivity = new Intent("com.selrirex.namazsure.KUNUTIKI");
				startActivity(kunutikiActivity);
			}
		});
	}
}
