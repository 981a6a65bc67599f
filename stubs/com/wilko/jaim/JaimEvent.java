package com.wilko.jaim;

/** Stand-in for Jaimlib's event. */
public class JaimEvent {
	private TocResponse tocResponse;

	public JaimEvent(TocResponse tocResponse){
		this.tocResponse = tocResponse;
	}

	public TocResponse getTocResponse(){
		return tocResponse;
	}
}
