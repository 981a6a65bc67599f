/*
 * Drives JaimBuddy.main end to end: each run feeds a script to System.in and reads the printed
 * lines from a captured System.out, against the stub JaimConnection. That stub keeps signed-on
 * sessions in a static map, so a run ending without quit leaves its user online for later runs in
 * the same JVM.
 */
package com.galvara.jaimbuddy;

import static org.junit.Assert.*;

import com.wilko.jaim.EvilTocResponse;
import com.wilko.jaim.JaimConnection;
import com.wilko.jaim.JaimEvent;
import java.io.*;
import org.junit.Before;
import org.junit.Test;

public class JaimBuddyTest {
	private ByteArrayOutputStream output = new ByteArrayOutputStream();

	@Before
	public void captureOutput(){
		System.setOut(new PrintStream(output));
	}

	/**
	 * Clears the previous run's text and drops buddy-list lines, so most assertions see only
	 * status, message and sign-on output.
	 */
	private String run(String script) throws IOException {
		output.reset();
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		JaimBuddy.main(null);
		return output.toString().replaceAll("Buddy: .*\n", "");
	}

	@Test
	public void otherLinesPrintTheCommands() throws IOException {
		assertTrue(run("hello\nlogin alice\n").matches("(Commands.*\n){2}"));
	}

	@Test
	public void signOnPrintsTheBuddyList() throws IOException {
		run("login alice wrong\nlogin alice secret\nquit\n");
		// Reads the raw output because run strips the buddy lines; assumes the accounts file gives
		// alice password secret and buddies bob and carol.
		assertEquals("Sign on failed\nBuddy: bob\nBuddy: carol\nSigned on\n", output.toString());
	}

	@Test
	public void signOnAgainAfterLogout() throws Exception {
		assertEquals("Signed on\nSign on failed\nSigned on\n", run("login carol secret\nlogout\nlogin carol wrong\nlogout\nlogin carol secret\nquit\n"));
		JaimlibManager manager = new JaimlibManager(null);
		java.lang.reflect.Field connection = JaimlibManager.class.getDeclaredField("connection");
		connection.setAccessible(true);
		// A connection whose connect throws shows that login reports the failure as false instead
		// of throwing.
		connection.set(manager, new JaimConnection("", 0) {
			public void connect() throws IOException {
				throw new IOException();
			}
		});
		assertFalse(manager.login("carol", "secret"));
	}

	@Test
	public void buddiesSeeStatusAndIMsAndAwayAnswers() throws IOException {
		run("login alice secret\n");
		// The first run leaves alice online, so her client prints bob's messages and status; bob
		// messages himself so his own away reply fires, and after back the pong gets none.
		assertEquals("bob is ONLINE\nalice is ONLINE\nSigned on\nbob: hi\nbob is AWAY\nbob: ping\nbob (auto): out\n"
				+ "bob is ONLINE\nbob: pong\nbob is AWAY\nbob is OFFLINE\n",
				run("login bob secret\nim alice hi\naway out\nim bob ping\nback\nim bob pong\naway out\nlogout\n"));
		// Signing alice on again replaces her entry in the stub's map, and quit removes it, so
		// other tests don't find her online.
		run("login alice secret\nquit\n");
	}

	@Test
	public void logoutAndQuitSignOff() throws IOException {
		// After logout the im prints Not sent; the help line after quit is never read, so no usage
		// text appears.
		assertEquals("Not sent\n", (run("login alice secret\nlogout\nim bob hi\nlogin alice secret\nquit\nhelp\n")
				+ run("login carol secret\nquit\n")).replaceAll("Sign.*\n", ""));
	}

	@Test
	public void warningsArePrinted(){
		JaimlibManager manager = new JaimlibManager(new JaimBuddy());
		// The empty body makes an anonymous subclass, the only way to reach the protected
		// constructor from this package.
		manager.receiveEvent(new JaimEvent(new EvilTocResponse("EVILED", "10", "") {}));
		manager.receiveEvent(new JaimEvent(new EvilTocResponse("EVILED", "20", "bob") {}));
		assertEquals("We have been warned anonymously!\nNew warning level is:10\nWe have been warned by bob\nNew warning level is:20\n", output.toString());
	}
}
