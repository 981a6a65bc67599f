package com.wilko.jaim;

/** Stand-in for Jaimlib's reply: its fields, type first. */
public class TocResponse {
	protected String[] fields;

	protected TocResponse(String... fields){
		this.fields = fields;
	}

	public String getResponseType(){
		return fields[0];
	}
}
