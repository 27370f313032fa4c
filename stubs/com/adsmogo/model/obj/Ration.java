// Stand-in for the AdsMogo mediation SDK's ad network entry; key is the network's slot id.
package com.adsmogo.model.obj;

public class Ration {
	public String key;
}
