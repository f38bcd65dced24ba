/*
 * Exportable listener whose four callbacks do nothing. Its constructor runs through
 * UnicastRemoteObject, which exports the object for remote calls and can throw RemoteException.
 * Subclasses can override only the events they need.
 */
package com.pelririo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class DdeRemoteClientTransactionEventListenerImpl extends UnicastRemoteObject implements DdeRemoteClientTransactionEventListener {
   public DdeRemoteClientTransactionEventListenerImpl() throws RemoteException {
   }

   public void onAdviseData(DdeClientTransactionEvent de) throws RemoteException {
   }

   public void onAsyncComplete(DdeClientTransactionEvent de) throws RemoteException {
   }

   public void onDisconnect(DdeClientTransactionEvent de) throws RemoteException {
   }

   public void onException(DdeClientTransactionEvent de) throws RemoteException {
   }
}
