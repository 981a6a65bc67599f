package com.wilko.jaim;

/** Stand-in for Jaimlib's buddy. */
public class Buddy {
	private String name;
	private boolean deny;
	private boolean permit;

	Buddy(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean getDeny(){
		return deny;
	}

	public boolean getPermit(){
		return permit;
	}
}
