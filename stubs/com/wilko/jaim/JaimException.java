package com.wilko.jaim;

/** Stand-in for Jaimlib's exception. */
public class JaimException extends Exception {
}
