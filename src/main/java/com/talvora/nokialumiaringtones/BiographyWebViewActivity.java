package com.talvora.nokialumiaringtones;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** About screen: the bundled page assets/about.html in a WebView. */
public class BiographyWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl("file:///android_asset/about.html");
	}
}
