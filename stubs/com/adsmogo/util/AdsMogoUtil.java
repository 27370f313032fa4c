// Stand-in for the AdsMogo mediation SDK's constants.
package com.adsmogo.util;

public class AdsMogoUtil {
	public static final String ADMOGO = "AdsMOGO";
}
