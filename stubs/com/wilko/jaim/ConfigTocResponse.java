package com.wilko.jaim;

/** Stand-in for Jaimlib's CONFIG reply. */
public class ConfigTocResponse extends TocResponse {
	public static final String RESPONSE_TYPE = "CONFIG";

	protected ConfigTocResponse(String... fields){
		super(fields);
	}
}
