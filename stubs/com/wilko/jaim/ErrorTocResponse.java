package com.wilko.jaim;

/** Stand-in for Jaimlib's ERROR reply. */
public class ErrorTocResponse extends TocResponse {
	protected ErrorTocResponse(String... fields){
		super(fields);
	}
}
