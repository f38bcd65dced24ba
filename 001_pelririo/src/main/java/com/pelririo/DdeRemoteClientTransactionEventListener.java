/*
 * Declares the four remote callbacks, each taking one DdeClientTransactionEvent; each may throw
 * RemoteException because the call can cross the RMI connection.
 */
package com.pelririo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DdeRemoteClientTransactionEventListener extends Remote {
   void onAdviseData(DdeClientTransactionEvent event) throws RemoteException;

   void onAsyncComplete(DdeClientTransactionEvent event) throws RemoteException;

   void onDisconnect(DdeClientTransactionEvent event) throws RemoteException;

   void onException(DdeClientTransactionEvent event) throws RemoteException;
}
