package com.wilko.jaim;

/** Stand-in for Jaimlib's IM_IN reply. */
public class IMTocResponse extends TocResponse {
	protected IMTocResponse(String... fields){
		super(fields);
	}

	public String getFrom(){
		return fields[1];
	}

	public boolean getAutoResponse(){
		return fields[2].equals("T");
	}

	public String getMsg(){
		return fields[3];
	}
}
