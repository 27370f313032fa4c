// Stand-in for the decoder of the app's hidden bundled images, which is not part of this code:
// it refuses every image, so BitmapUtil falls back to file0.
package com.yyxu.download.utils;

import java.io.InputStream;
import java.io.OutputStream;

public class FileDecryptor {

	public static void main(InputStream in, OutputStream out, String key, boolean decrypt) {
		throw new UnsupportedOperationException("the image decoder is not part of this build");
	}
}
