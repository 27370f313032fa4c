package com.pelvovan.app.ini;

/** The app's settings: fill in the real values before a release. */
public class NumberValue {
	/** the analytics property id */
	public String UA_tracker_id = "YOUR_UA_TRACKER_ID";
	/** the key handed to FileDecryptor for the bundled images */
	public String kevin = "YOUR_IMAGE_KEY";
}
