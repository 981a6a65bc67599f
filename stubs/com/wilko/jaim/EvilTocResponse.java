package com.wilko.jaim;

/** Stand-in for Jaimlib's EVILED reply. */
public class EvilTocResponse extends TocResponse {
	protected EvilTocResponse(String... fields){
		super(fields);
	}

	public int getEvilAmount(){
		return Integer.parseInt(fields[1]);
	}

	public String getEvilBy(){
		return fields[2];
	}

	public boolean isAnonymous(){
		return fields[2].isEmpty();
	}
}
