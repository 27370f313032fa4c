/*
 * Shows in a simple one-line list the names of the plain files in the external-storage folder
 * named after the app's package, sorted by name.
 */
package com.pelvovan.app.MM06;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.yyxu.download.utils.DirectoryManager;

/** Lists the downloaded wallpapers. */
public class DownloadListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				DirectoryManager.getFiles(getPackageName())));
	}
}
