package com.wilko.jaim;

import java.io.FileReader;
import java.io.IOException;
import java.util.*;

/**
 * Stand-in for Jaimlib's connection and the TOC server: the connections of one JVM meet in memory and
 * sign on against stubs/accounts.properties. It opens no socket.
 */
public class JaimConnection {
	private static Map<String, JaimConnection> online = new HashMap<>();
	private List<JaimEventListener> listeners = new ArrayList<>();
	private Set<String> watched = new HashSet<>();
	private Collection<Group> groups;
	private boolean open;
	private boolean away;
	private String name;

	/**
	 * Ignores host and port, unlike Jaimlib, whose connection uses them to reach the TOC server.
	 */
	public JaimConnection(String host, int port){
	}

	public void connect() throws IOException {
		open = true;
	}

	public void disconnect() throws IOException {
		logOut();
		open = false;
	}

	public void addEventListener(JaimEventListener listener){
		listeners.add(listener);
	}

	public void logIn(String name, String password, int wait) throws JaimException, IOException {
		if (!open)
			throw new JaimStateException();
		Properties accounts = new Properties();
		try (FileReader in = new FileReader("stubs/accounts.properties")) {
			accounts.load(in);
		}
		String[] account = accounts.getProperty(name, "").split(" ");
		if (!accounts.containsKey(name) || !account[0].equals(password))
			throw new JaimException();
		this.name = name;
		online.put(name, this);
		tellWatchers();
		Vector<Buddy> buddies = new Vector<>();
		for (int i = 1; i < account.length; i++)
			buddies.add(new Buddy(account[i]));
		groups = List.of(new Group(buddies));
		send(new ConfigTocResponse(ConfigTocResponse.RESPONSE_TYPE));
	}

	public void logOut(){
		if (online.remove(name, this))
			tellWatchers();
	}

	public void watchBuddy(String buddy) throws JaimException {
		watched.add(buddy);
		if (online.get(name) == this && online.containsKey(buddy))
			send(online.get(buddy).status());
	}

	public void sendIM(String to, String message, boolean auto) throws IOException {
		checkSignedOn();
		if (online.containsKey(to))
			online.get(to).send(new IMTocResponse("IM_IN", name, auto ? "T" : "F", message));
		else
			send(new ErrorTocResponse("ERROR", "901", to));
	}

	public void setAway(String message) throws IOException {
		checkSignedOn();
		away = !message.isEmpty();
		tellWatchers();
	}

	/**
	 * This and the next three methods do nothing in this stub, whereas Jaimlib's versions send the
	 * change to the server.
	 */
	public void setInfo(String info){
	}

	public void addBlock(String buddy){
	}

	public void addPermit(String buddy){
	}

	public void saveConfig(){
	}

	public Collection<Group> getGroups(){
		return groups;
	}

	private void checkSignedOn() throws IOException {
		if (online.get(name) != this)
			throw new IOException("Not signed on");
	}

	private BuddyUpdateTocResponse status(){
		return new BuddyUpdateTocResponse(BuddyUpdateTocResponse.RESPONSE_TYPE, name,
				online.get(name) == this ? "T" : "F", away ? "T" : "F");
	}

	private void tellWatchers(){
		for (JaimConnection watcher : online.values())
			if (watcher.watched.contains(name))
				watcher.send(status());
	}

	private void send(TocResponse response){
		for (JaimEventListener listener : listeners)
			listener.receiveEvent(new JaimEvent(response));
	}
}
