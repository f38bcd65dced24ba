/*
 * Remote counterpart of the public DdeClient API: each method keeps the name and parameters of a
 * DdeClient method but declares only RemoteException, not DdeException.
 */
package com.pelririo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A DdeClient reached through RMI (see DdeRemoteClientImpl) */
public interface DdeRemoteClient extends Remote {
	/**
	 * Takes a remote listener type rather than DdeClientTransactionEventListener.
	 */
	void addDdeRemoteClientTransactionEventListener(DdeRemoteClientTransactionEventListener listener) throws RemoteException;
	void removeDdeRemoteClientTransactionEventListener(DdeRemoteClientTransactionEventListener listener) throws RemoteException;
	/**
	 * conv is a control identifier, the key DdeClient.setCurrentConnection stores, not the rank of
	 * a conversation.
	 */
	void setCurrentConnection(int conv) throws RemoteException;
	int getCurrentConnection() throws RemoteException;
	/**
	 * Without controlid, DdeClient draws a fresh identifier and returns nothing, so the caller
	 * finds it only through getCurrentConnection or enumConnections.
	 */
	void connect(String application, String topic, int controlid) throws RemoteException;
	void connect(String application, String topic) throws RemoteException;
	void connectList(String application, String topic, int controlid) throws RemoteException;
	void connectList(String application, String topic) throws RemoteException;
	int[] enumConnections() throws RemoteException;
	void disconnect(int id) throws RemoteException;
	void disconnect() throws RemoteException;
	/**
	 * convId is the rank of the conversation within the connection, as in
	 * DdeClient.disconnectSingle.
	 */
	void disconnectSingle(int controlId, int convId) throws RemoteException;
	void disconnectSingle(int controlId) throws RemoteException;
	byte[] queryConversationInfo(int id) throws RemoteException;
	void poke(String item, byte[] data, int format, int timeout) throws RemoteException;
	void execute(String command, int timeout) throws RemoteException;
	/**
	 * The async methods return the transaction identifier that abandonTransaction accepts.
	 */
	int pokeAsync(String item, byte[] data, int format) throws RemoteException;
	int executeAsync(String command) throws RemoteException;
	int requestAsync(String item, int fmt) throws RemoteException;
	byte[] request(String item, int fmt, int timeout) throws RemoteException;
	void startAdvise(String item, int fmt, boolean hot, int timeout) throws RemoteException;
	void startAdvise(String item, int fmt, int timeout) throws RemoteException;
	void stopAdvise(String item, int fmt, int timeout) throws RemoteException;
	boolean abandonTransaction(int id) throws RemoteException;
}
