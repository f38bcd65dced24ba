package com.pelririo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

/**
 * 
 * This class is the DDE client hosted on RMI server, which can be used to access local DDE infrastructure on remote clients via RMI based API.
 * 
 */

public class DdeRemoteClientImpl extends UnicastRemoteObject implements DdeRemoteClient
{
	private DdeClient client;
	HashMap listeners= new HashMap();

/** 
 * Initialize DDE client hosted on RMI server to be able to manage Dde
 * @throws RemoteException
 */
	public DdeRemoteClientImpl() throws RemoteException
	{
		client=new DdeClient();
	}

/**
 * Add a listener to receieve RMI remote DDE events. 
 * @param listener The listener object the client will notify for transctional events
 * @throws RemoteException
 */
    public void addDdeRemoteClientTransactionEventListener(DdeRemoteClientTransactionEventListener listener) throws RemoteException
    {
    	try
 	    {
		   LocalListener  ls=new LocalListener(listener);
 	       client.addDdeClientTransactionEventListener(ls);
 	       listeners.put(listener,ls);
 	    }
 	    catch(Throwable e)
 	    {
 	    	throw new RemoteException(e.toString(),e);
 	    }
    }

/**
 * Remove a listener from receiving DDE events
 * @param listener The listener object the client stops to notify for transactional events
 * @throws RemoteException
 */
    public void removeDdeRemoteClientTransactionEventListener(DdeRemoteClientTransactionEventListener listener) throws RemoteException
    {
    	try
    	{
        LocalListener  ls=(LocalListener)listeners.get(listener);
    	if(DdeUtil.a!=0 || ls==null) return;
        client.removeDdeClientTransactionEventListener(ls);
        listeners.remove(listener);
    	}
 	    catch(Throwable e)
 	    {
 	    	throw new RemoteException(e.toString(),e);
 	    }
    }

/**
 * Set the given connection as current one;
 * @param conv the conversation identifier
 * @throws RemoteException
 */    
	public void setCurrentConnection(int conv) throws RemoteException
	{
		try
		{
		client.setCurrentConnection(conv);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}

	}

/**
 * Get the current connection
 * @return identifier of the current connection 
 * @throws RemoteException
 */
    public int getCurrentConnection() throws RemoteException
    {
		try
		{
		return client.getCurrentConnection();
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
    }
    
/**
 * Connect to specified server and topic, using specified conversation identifier
 * @param application the application name 
 * @param topic the topic name
 * @param controlid the conversation identifier
 * @throws RemoteException
 */
	public void connect(java.lang.String application, java.lang.String topic,int controlid) throws RemoteException
	{
		try
		{
			client.connect(application,topic,controlid);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Connect to specified server and topic
  * @param application the application name
  * @param topic the topic name
  * @throws RemoteException
  */
	public void connect(java.lang.String application, java.lang.String topic) throws RemoteException
	{
		try
		{
			client.connect(application,topic);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
	/**
	 * Connect to specified server and topic, using specified conversation identifier
	 * @param application the application name 
	 * @param topic the topic name
	 * @param controlid the conversation identifier
	 * @throws RemoteException
	 */
	public void connectList(java.lang.String application, java.lang.String topic,int controlid) throws RemoteException
	{
		try
		{
			client.connectList(application,topic,controlid);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Connect to specified service and topic.
 * @param application the application name
 * @param topic the topic name
 * @throws RemoteException
 */
	public void connectList(java.lang.String application, java.lang.String topic) throws RemoteException
	{
		try
		{
			client.connectList(application,topic);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
/**
 * Enumerate connections
 * @return RMI serializable array of identifiers of active connections
 * @throws RemoteException
 */
	public int[] enumConnections() throws RemoteException
	{
		try
		{
			return client.enumConnections();
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/** 
 * Disconnect the given conversation
 * @param id the identifier of the conversation to disconnect
 * @throws RemoteException
 */
	public void disconnect(int id) throws RemoteException
	{
		try
		{
			client.disconnect(id);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Disconnect the current conversation 
 * @throws RemoteException
 */
	public void disconnect() throws RemoteException
	{
		try
		{
			client.disconnect();
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
	public void disconnectSingle(int controlId,int convId) throws RemoteException
	{
		try
		{
			client.disconnectSingle(controlId, convId);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
	public void disconnectSingle(int controlId) throws RemoteException
	{
		try
		{
			client.disconnectSingle(controlId);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Obtain information about the specified conversation
 * @param id the identifier of the conversation to use
 * @return the byte array with the conversation information 
 * @throws RemoteException
 */
	public byte[] queryConversationInfo( int id ) throws RemoteException
	{
		try
		{
			return client.queryConversationInfo(id);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
		
/**
 * Execute a poke operation
 * @param item the item name
 * @param data the data to send
 * @param format the poke data format
 * @param timeout the operation  timeout
 * @throws RemoteException
 */
	public void poke(String item,byte[] data,int format,int timeout) throws RemoteException
	{
		try
		{
			client.poke(item, data, format, timeout);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
/**
 * Execute a DDE execute command
 * @param command the command string to send
 * @param timeout the timeout of the executed operation
 * @throws RemoteException
 */
	public void execute(String command,int timeout) throws RemoteException
	{
		try
		{
			client.execute(command, timeout);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
/**
 * Execute a DDE asynchronous poke operation
 * @param item the item name
 * @param data the data to send
 * @param format the poke data format
 * @return the identifier of asynchronous operation
 * @throws RemoteException
 */	
	public int pokeAsync(String item,byte[] data,int format) throws RemoteException
	{
		try
		{
			return client.pokeAsync(item, data, format);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Execute a DDE async execute
 * @param command the command string to execute
 * @return the identifier of asynchronous operation
 * @throws RemoteException
 */
	public int executeAsync(String command) throws RemoteException
	{
		try
		{
			return client.executeAsync(command);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Execute a DDE async request from one of the current DDE server/topics
 * @param item the item the one is interested in
 * @param fmt to require the data in the desired format
 * @return the identifier of asynchronous operation
 * @throws RemoteException
 */
	public int requestAsync(String item,int fmt) throws RemoteException
	{
		try
		{
			return client.requestAsync(item, fmt);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
			
/**
 * Execute a DDE request from one of the current DDE server/topics
 * @param item the item the one is interested in
 * @param fmt to require the data in the desired format
 * @param timeout the timeout of the executed operation
 * @return the byte array containing the requested data.
 * @throws RemoteException
 */
	public byte[] request(String item,int fmt,int timeout) throws RemoteException
	{
		try
		{
			return client.request(item, fmt, timeout);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
/**
 * Execute a DDE startAdvise operation on 
 * @param item the item name the one is interested in
 * @param fmt to receive data in the desired format
 * @param hot set for a "hot link" update notification on every server item
 *                  data change  
 * @param timeout the timeout of the executed operation
 * @throws RemoteException
 */
	public void startAdvise(String item,int fmt,boolean hot,int timeout) throws RemoteException
	{
		try
		{
			client.startAdvise(item, fmt, hot, timeout);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}

/**
 * Execute a DDE startAdvise operation
 * @param item the item name the one is interested in
 * @param fmt to receive data in the desired format
 * @param timeout the timeout of the executed operation
 * @throws RemoteException
 */
	public void startAdvise(String item,int fmt,int timeout) throws RemoteException
	{
		try
		{
			client.startAdvise(item, fmt, timeout);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
/**
 *  Execute a DDE stop advise operation
 * @param item the item name the one is no more interested in
 * @param fmt the data format
 * @param timeout the operation timeout
 * @throws RemoteException
 */
	public void stopAdvise(String item,int fmt,int timeout) throws RemoteException
	{
		try
		{
			client.stopAdvise(item, fmt, timeout);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
	}
	
/**
 * Abandon an asynchronous running transaction
 * @param id the identifier of asynchronous operation to abandon
 * @return true if successfully completed
 * @throws RemoteException
 */
	public boolean abandonTransaction(int id) throws RemoteException
	{
		try
		{
			return client.abandonTransaction(id);
		}
		catch(Throwable e)
		{
			throw new RemoteException(e.toString(),e);
		}
		
	}

	class LocalListener implements DdeClientTransactionEventListener
	{
		private DdeRemoteClientTransactionEventListener listener;
		
		public LocalListener( DdeRemoteClientTransactionEventListener lst)
		{
			listener=lst;
		}
			  
		public void onAdviseData(DdeClientTransactionEvent ev)
		{
		   try
		   {
			 listener.onAdviseData(ev);
		   }
		   catch(Throwable e)
		   {
			 e.printStackTrace();
		   }
		}
			  
		public void onAsyncComplete(DdeClientTransactionEvent ev)
		{
		   try
		   {
			 listener.onAsyncComplete(ev);
		   }
			catch(Throwable e)
			{
			}
		}
			  
		public void onDisconnect(DdeClientTransactionEvent ev)
		{
			try
			{
			  listener.onDisconnect(ev);
		   }
		   catch(Throwable e)
		   {
		   }
		}
		
		public void onException(DdeClientTransactionEvent ev)
		{
			try
			{
			  listener.onException(ev);
		   }
		   catch(Throwable e)
		   {
		   }
		}
	}
}
