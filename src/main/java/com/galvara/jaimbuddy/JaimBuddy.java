/*
 * Runs a console chat client: main splits each standard-input line into a command word and its
 * arguments and passes the command to the JaimlibManager that the constructor builds around this
 * client, while the other public methods only print what they are given. awayMessage is the one
 * piece of state that main's away and back commands share with receiveIM.
 */
package com.galvara.jaimbuddy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The console client: reads typed commands for its JaimlibManager and prints what that manager reports.
 */
public class JaimBuddy {
	private JaimlibManager manager;
	private String awayMessage;

	public JaimBuddy(){
		manager = new JaimlibManager(this);
	}

	public void receiveIM(String from, String message, boolean autoResponse){
		System.out.println(from + (autoResponse ? " (auto): " : ": ") + message);
		// Auto-responses are never answered, so two clients that are both away cannot keep
		// replying to each other; the reply itself is flagged as automatic.
		if (awayMessage != null && !autoResponse)
			manager.sendIM(from, awayMessage, true);
	}

	public void updateBuddyStatus(String buddy, String status){
		System.out.println(buddy + " is " + status);
	}

	public void addBuddyToList(String buddy){
		System.out.println("Buddy: " + buddy);
	}

	public static void main(String[] args) throws IOException {
		JaimBuddy jaimBuddy = new JaimBuddy();
		JaimlibManager manager = jaimBuddy.manager;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null){
			// For "im bob hello there", words is [im, bob hello there] and pair is [bob, hello
			// there]; the limit of 2 keeps the message's inner spacing.
			String[] words = line.trim().split(" +", 2);
			String rest = words.length > 1 ? words[1] : "";
			String[] pair = rest.split(" +", 2);
			// With one argument, pair has length one, so "login alice" or "im bob" falls through
			// to the usage line.
			if (words[0].equals("login") && pair.length == 2)
				System.out.println(manager.login(pair[0], pair[1]) ? "Signed on" : "Sign on failed");
			else if (words[0].equals("im") && pair.length == 2){
				if (!manager.sendIM(pair[0], pair[1], false))
					System.out.println("Not sent");
			}
			else if (words[0].equals("away") && !rest.isEmpty()){
				jaimBuddy.awayMessage = rest;
				manager.goAway(rest);
			}
			else if (words[0].equals("back")){
				jaimBuddy.awayMessage = null;
				manager.comeBack();
			}
			else if (words[0].equals("logout"))
				manager.logout();
			else if (words[0].equals("quit")){
				// Only quit disconnects; end of input just leaves the loop.
				manager.disconnect();
				return;
			}
			else
				System.out.println("Commands: login NAME PASSWORD, im NAME MESSAGE, away MESSAGE, back, logout, quit");
		}
	}
}
