package com.wilko.jaim;

/** Stand-in for Jaimlib's UPDATE_BUDDY reply. */
public class BuddyUpdateTocResponse extends TocResponse {
	public static final String RESPONSE_TYPE = "UPDATE_BUDDY";

	protected BuddyUpdateTocResponse(String... fields){
		super(fields);
	}

	public String getBuddy(){
		return fields[1];
	}

	public boolean isOnline(){
		return fields[2].equals("T");
	}

	public boolean isAway(){
		return fields[3].equals("T");
	}
}
