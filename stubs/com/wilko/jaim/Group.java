package com.wilko.jaim;

import java.util.Enumeration;
import java.util.Vector;

/** Stand-in for Jaimlib's buddy group. */
public class Group {
	private Vector<Buddy> buddies;

	Group(Vector<Buddy> buddies){
		this.buddies = buddies;
	}

	public Enumeration<Buddy> enumerateBuddies(){
		return buddies.elements();
	}
}
