package com.wilko.jaim;

/** Stand-in for Jaimlib's state exception. */
public class JaimStateException extends JaimException {
}
