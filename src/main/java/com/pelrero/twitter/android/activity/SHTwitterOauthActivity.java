package com.pelrero.twitter.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvalix.lib.sharekit.R;
import com.tinypiece.android.common.activity.FActivity;
import com.tinypiece.android.common.app.FAppUtil;

/**
 * Shows Twitter's sign-in page (extra "url") and, once the page sends the browser to the
 * callback address, returns that address in the extra "URI".
 */
public class SHTwitterOauthActivity extends FActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_web);
		// Read from the manifest's meta-data, which must declare TWITTER_CALLBACK_URL.
		final String callbackUrl = FAppUtil.getMetaData(this, "TWITTER_CALLBACK_URL");
		WebView webView = (WebView) findViewById(R.id.WebView_twitter);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only a navigation to the callback prefix ends the screen; the full address,
				// query included, goes back to the caller.
				if (url.startsWith(callbackUrl)) {
					setResult(RESULT_OK, new Intent().putExtra("URI", url));
					finish();
					// Returning true keeps the WebView from loading the callback address itself.
					return true;
				}
				return false;
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
