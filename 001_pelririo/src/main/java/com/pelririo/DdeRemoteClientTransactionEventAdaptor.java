/*
 * Remote listener whose four event callbacks all do nothing, so a subclass overrides only the
 * events it needs.
 */
package com.pelririo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class DdeRemoteClientTransactionEventAdaptor extends UnicastRemoteObject
implements DdeRemoteClientTransactionEventListener
{
    /**
     * The implicit super() exports the object through UnicastRemoteObject, hence the declared
     * RemoteException.
     */
    public DdeRemoteClientTransactionEventAdaptor() throws RemoteException
    {
    }
    
    public void onAdviseData(DdeClientTransactionEvent ev) throws RemoteException
    {
    }
    
    public void onAsyncComplete(DdeClientTransactionEvent ev)
    throws RemoteException
    {
    }
    
    public void onDisconnect(DdeClientTransactionEvent ev)
    throws RemoteException
    {
    }
    
    public void onException(DdeClientTransactionEvent ev)
    throws RemoteException
    {
    }
}
