/*
 * Shows the Tumblr login form without a title bar and returns what was typed to the launching
 * Activity. Submit sends RESULT_OK with email and password extras; back just closes the form.
 */
package com.pelrero.tumblr.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solvalix.lib.sharekit.R;
import com.solvalix.lib.sharekit.util.SKInterfaceUtility;
import com.tinypiece.android.common.activity.FActivity;

public class SHTumblrActivity extends FActivity{
	
	EditText eEmail;
	EditText ePassword;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features are fixed once content is set.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tumblr_dialog);
		SKInterfaceUtility.setUIDrawable(this);
		
		
		eEmail = (EditText) findViewById(R.id.Tumblr_EditText_username);
		ePassword = (EditText) findViewById(R.id.Tumblr_EditTexts_userpwd);
		Button submit = (Button) findViewById(R.id.button_submit);
		Button close = (Button) findViewById(R.id.button_back);
		
		
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String email = eEmail.getText().toString();
				String password = ePassword.getText().toString();
				Bundle b = new Bundle();
				b.putString("email", email);
				b.putString("password", password);
				
				//close activity
				setResult(RESULT_OK,getIntent().putExtras(b));
				finish();
				
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No setResult is called, so the caller gets RESULT_CANCELED with no data.
				finish();
			}
		});
	}

}
