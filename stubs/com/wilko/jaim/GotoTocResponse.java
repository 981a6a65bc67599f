package com.wilko.jaim;

/** Stand-in for Jaimlib's GOTO_URL reply. */
public class GotoTocResponse extends TocResponse {
	protected GotoTocResponse(String... fields){
		super(fields);
	}
}
