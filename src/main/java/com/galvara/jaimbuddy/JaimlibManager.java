/*
 * Connects a JaimBuddy front end to a Jaim TOC connection. The constructor opens the single shared
 * connection and registers this object as its event listener. The public methods forward user
 * actions such as login, away status and outgoing IMs to that connection. receiveEvent routes
 * incoming server responses by their type string to private handlers, which push presence,
 * messages and the buddy list back to the parent.
 */
package com.galvara.jaimbuddy;

import com.wilko.jaim.Buddy;
import com.wilko.jaim.BuddyUpdateTocResponse;
import com.wilko.jaim.ConfigTocResponse;
import com.wilko.jaim.ErrorTocResponse;
import com.wilko.jaim.EvilTocResponse;
import com.wilko.jaim.GotoTocResponse;
import com.wilko.jaim.Group;
import com.wilko.jaim.IMTocResponse;
import com.wilko.jaim.JaimConnection;
import com.wilko.jaim.JaimEvent;
import com.wilko.jaim.JaimEventListener;
import com.wilko.jaim.JaimException;
import com.wilko.jaim.JaimStateException;
import com.wilko.jaim.TocResponse;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class JaimlibManager implements JaimEventListener {
	private JaimBuddy parent;
	private JaimConnection connection;	
	
	
	/**
	 * Connects immediately. The boolean from connect() is not checked here, so the listener and
	 * watchBuddy call run whether or not the connection succeeded.
	 */
	public JaimlibManager(JaimBuddy parent){
		this.parent = parent;
		
		try {
			connection = new JaimConnection("64.12.163.212",9898);
			connect();
			connection.addEventListener(this);
			
			connection.watchBuddy("unknownbuddy1212");
			

		} catch (JaimException e) {
			e.printStackTrace();
		}	}

	/**
	 * Returns true on success, or false after printing the IOException. It is shared by the
	 * constructor, the login retry path and the CONNECTIONLOST handler.
	 */
	private boolean connect(){
		try {
			connection.connect();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public void disconnect(){
		try {
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * On success it performs logIn, then addBlock and setInfo, and returns true. An IOException
	 * from any of these three calls returns false. A state exception recurses, so attempts repeat
	 * for as long as connect() keeps succeeding.
	 */
	public boolean login(String username, String password){
		try {
			connection.logIn(username, password, 50000);
			connection.addBlock("");
			connection.setInfo("I am using <a href=\"http://downloads.example/view.php?id=jaimbuddy\">JaimBuddy</a>.");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		catch (JaimException ex) {
			if (ex instanceof JaimStateException) {

				// A state exception reconnects and, if that works, retries and returns the retry's result.
				return connect() && login(username,password);

			}
			else
			{
				// Any other Jaim error reconnects and reports failure.
				connect();
				return false;
			}
		}
	
		return true;
	}

	/**
	 * Logs out before disconnecting, and ignores any IOException from the disconnect.
	 */
	public void logout(){
		connection.logOut();
		try {
			connection.disconnect();
		} catch (IOException e) {
		}
	}
	
	/**
	 * comeBack and goAway both go through setAway and ignore IOException. They differ only in the
	 * message they pass.
	 */
	public void comeBack(){
		try {
			connection.setAway("");
		} catch (IOException e) {
		}
	}
	
	public void goAway(String awayMessage){
		try {
			connection.setAway(awayMessage);
		} catch (IOException e) {
		}
	}
	
	//main event delegator
	public void receiveEvent(JaimEvent event) {
		// Response types are compared case-insensitively. Each cast relies on the type string
		// matching the response class, and types with no branch are silently dropped.
		TocResponse tocResponse = event.getTocResponse();
		String responseType = tocResponse.getResponseType();
		if (responseType.equalsIgnoreCase(BuddyUpdateTocResponse.RESPONSE_TYPE))
			receiveBuddyUpdate((BuddyUpdateTocResponse) tocResponse);
		else if (responseType.equalsIgnoreCase("IM_IN"))
			receiveIM((IMTocResponse) tocResponse);
		else if (responseType.equalsIgnoreCase("EVILED"))
			receiveEvil((EvilTocResponse) tocResponse);
		else if (responseType.equalsIgnoreCase("GOTO_URL"))
			receiveGoto((GotoTocResponse) tocResponse);
		else if (responseType.equalsIgnoreCase(ConfigTocResponse.RESPONSE_TYPE)){
			receiveConfig();
		}
		else if  (responseType.equalsIgnoreCase("ERROR")){
			receiveError((ErrorTocResponse) tocResponse);
		}
		else if  (responseType.equalsIgnoreCase("LOGINCOMPLETE")){
			//nothing to do on login completion
		}
		else if  (responseType.equalsIgnoreCase("CONNECTIONLOST")){
			// Only reconnects here; it does not log in again.
			connect();
		}

	}
	
	private void receiveError(ErrorTocResponse tocResponse) {
		
	}

	private void receiveIM(IMTocResponse tocResponse) {
		// Passes sender, text and the auto-response flag through to the parent unchanged.
		parent.receiveIM(tocResponse.getFrom(), tocResponse.getMsg(), tocResponse.getAutoResponse());
	}

	public boolean sendIM(String to, String message,boolean autoResponse){
		try {
			connection.sendIM(to, message,autoResponse);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	private void receiveBuddyUpdate(BuddyUpdateTocResponse tocResponse) {
		// Away is checked only for online buddies, giving three states: online and away is AWAY,
		// online otherwise is ONLINE, and not online is OFFLINE.
		if (tocResponse.isOnline()){
			if (tocResponse.isAway())
				parent.updateBuddyStatus(tocResponse.getBuddy(), "AWAY");
			else
				parent.updateBuddyStatus(tocResponse.getBuddy(), "ONLINE");
		}
		else{
			//is offline
			parent.updateBuddyStatus(tocResponse.getBuddy(), "OFFLINE");
		}
		
	}
	
	/**
	 * Warnings are only printed to standard output; the parent is not told.
	 */
	private void receiveEvil(EvilTocResponse tocResponse) {
		if (tocResponse.isAnonymous())
			System.out.println("We have been warned anonymously!");
		else
			System.out.println("We have been warned by "+tocResponse.getEvilBy());
		
		System.out.println("New warning level is:"+tocResponse.getEvilAmount());
	}

	private void receiveGoto(GotoTocResponse tocResponse) {
	}
	

	/**
	 * Runs when a config response arrives. For every buddy in every group it watches the buddy,
	 * blocks or permits it by its flags (both can apply), and adds it to the parent's list.
	 */
	private void receiveConfig(){
		try {
            Collection groups = connection.getGroups();
            for (Iterator git = groups.iterator(); git.hasNext(); ) {
                Group group = (Group) git.next();
                            
                for (Enumeration buddies = group.enumerateBuddies(); buddies.hasMoreElements(); ) {
                       Buddy buddy = (Buddy)buddies.nextElement();
                       
                          connection.watchBuddy(buddy.getName()); 
                          if (buddy.getDeny())
                              connection.addBlock(buddy.getName());
                          if (buddy.getPermit())
                              connection.addPermit(buddy.getName());
                                                        
                          parent.addBuddyToList(buddy.getName());
                }
            }
            
          // Reached only after every buddy is handled. Any exception skips it and stops the walk,
          // but buddies already processed stay watched and listed.
          connection.saveConfig(); //save a copy
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		
		
	}

	

}
