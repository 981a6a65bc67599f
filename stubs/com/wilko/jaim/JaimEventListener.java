package com.wilko.jaim;

/** Stand-in for Jaimlib's event listener. */
public interface JaimEventListener {
	void receiveEvent(JaimEvent event);
}
