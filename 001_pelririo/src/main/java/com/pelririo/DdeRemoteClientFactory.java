/*
 * Remote entry point that hands out a DdeRemoteClient and takes command strings.
 */
package com.pelririo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DdeRemoteClientFactory extends Remote {
	void exec(String command) throws RemoteException;

	DdeRemoteClient getDdeRemoteClient() throws RemoteException;
}
