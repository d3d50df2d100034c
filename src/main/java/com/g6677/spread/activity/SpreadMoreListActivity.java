/*
 * Shows a scrollable list of other apps read from the asset more_apps.json, each row giving an
 * app's name and a button that opens its store page through a market: link, plus a close button
 * that finishes the screen. onCreate sets the layout, lets the subclass paint the background, top
 * bar and close button through the abstract hooks, parses the asset into the apps array and then
 * attaches AppListAdapter. The adapter reads that array on every bind.
 */
package com.g6677.spread.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.g6677.android.dcp.R;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared "more apps" screen: lists the maker's other apps, each with a button that opens its
 * store page. A game supplies the drawables and styles.
 */
public abstract class SpreadMoreListActivity extends Activity {

	/** Name and package of each of the maker's other apps, shipped in the app's assets. */
	private static final String APPS_FILE = "more_apps.json";

	/**
	 * Starts empty, so when the asset is missing or unparsable getCount returns 0 and the screen
	 * opens with no rows.
	 */
	private JSONArray apps = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede every findViewById here, which returns null until this layout is set.
		setContentView(R.layout.spread_more_list_acitivity);
		findViewById(R.id.main_bg).setBackgroundDrawable(getMainBG());
		findViewById(R.id.topbar).setBackgroundDrawable(getTopbarBG());
		Button close = (Button) findViewById(R.id.close_button);
		close.setBackgroundDrawable(getCloseButtonImage());
		setCloseButtonStyle(close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			Scanner scanner = new Scanner(getAssets().open(APPS_FILE), "UTF-8");
			// The \\A delimiter matches only the start of input, so next() returns the whole file
			// as one token; an empty file makes next() throw NoSuchElementException, which the
			// catch below does not cover.
			apps = new JSONArray(scanner.useDelimiter("\\A").next());
			scanner.close();
		} catch (IOException | JSONException e) {
			Log.e("SpreadMoreList", "cannot read " + APPS_FILE, e);
		}
		((ListView) findViewById(R.id.content_listview)).setAdapter(new AppListAdapter());
	}

	private class AppListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return apps.length();
		}

		@Override
		public Object getItem(int position) {
			return apps.optJSONObject(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a row the ListView has scrolled off; every view in it is reset below, click
			// listener included, because a recycled row still shows its last app.
			View row = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.spread_more_list_item, parent, false);
			final JSONObject app = apps.optJSONObject(position);
			row.findViewById(R.id.cell).setBackgroundDrawable(
					position % 2 == 0 ? getCellBGImage1() : getCellBGImage2());
			TextView name = (TextView) row.findViewById(R.id.app_name);
			name.setText(app.optString("name"));
			setAppNameStyle(name);
			Button free = (Button) row.findViewById(R.id.free_button);
			free.setBackgroundDrawable(getCellFreeButtonImage());
			setFreeButtonStyle(free);
			free.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + app.optString("package"))));
				}
			});
			return row;
		}
	}

	/**
	 * The screen hooks are called once per onCreate, while the cell hooks run on every getView, so
	 * once for each row bound.
	 */
	public abstract Drawable getMainBG();

	public abstract Drawable getTopbarBG();

	public abstract Drawable getCloseButtonImage();

	public abstract Drawable getCellBGImage1();

	public abstract Drawable getCellBGImage2();

	public abstract Drawable getCellFreeButtonImage();

	public abstract void setCloseButtonStyle(Button btn);

	public abstract void setAppNameStyle(TextView tv);

	public abstract void setFreeButtonStyle(Button button);
}
