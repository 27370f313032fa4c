package com.yyxu.download.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryManager {

	/** The names of the files in the download folder <external storage>/<folder>, sorted; empty when it is missing. */
	public static List<String> getFiles(String folder) {
		List<String> files = new ArrayList<String>();
		// listFiles gives null when the folder is missing or cannot be read, so the check below
		// leaves the list empty.
		File[] list = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
		if (list != null) {
			for (File file : list) {
				if (file.isFile())
					files.add(file.getName());
			}
		}
		// Natural String order puts upper case first, so "B.e" sorts before "a.e".
		Collections.sort(files);
		return files;
	}
}
