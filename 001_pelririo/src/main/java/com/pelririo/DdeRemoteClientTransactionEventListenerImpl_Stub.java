/*
 * Acts as the client-side RMI proxy for DdeRemoteClientTransactionEventListener, forwarding each
 * of its four callbacks, with its DdeClientTransactionEvent, over the RemoteRef. The static
 * initializer checks whether RemoteRef offers the four-argument invoke(Remote, Method, Object[],
 * long) and, if it does, resolves the four listener Method objects and sets methodsFound. When
 * methodsFound is true each callback uses that invoke together with the same per-method hash the
 * skeleton maps to an opnum. Otherwise it falls back to newCall with the operation index and
 * INTERFACE_HASH, writes the event and calls invoke and done. RuntimeException and RemoteException
 * propagate unchanged, and any other exception is wrapped in UnexpectedException.
 */
package com.pelririo;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class DdeRemoteClientTransactionEventListenerImpl_Stub extends RemoteStub
    implements DdeRemoteClientTransactionEventListener, Remote
{

    /**
     * The index of each entry is the operation number passed to newCall: 0 onAdviseData, 1
     * onAsyncComplete, 2 onDisconnect, 3 onException, matching the skeleton's switch.
     */
    private static final Operation operations[] = {
        new Operation(decode("")), new Operation(decode("")), new Operation(decode("")), new Operation(decode(""))
    };

    /**
     * Sent with every newCall and checked by the skeleton, so it must match the skeleton's
     * constant.
     */
    private static final long INTERFACE_HASH = 4499782223591906307L;

    /**
     * Fixed because the stub itself is serialized when it is passed to another VM.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Set by the static initializer and read by every callback to choose between the Method-based
     * invoke and the newCall path.
     */
    private static boolean methodsFound;

    /**
     * This field and the three Method fields below it are set only on the successful path of the
     * static initializer and are read only when methodsFound is true.
     */
    private static Method onAdviseDataMethod;

    private static Method onAsyncCompleteMethod;

    private static Method onDisconnectMethod;

    private static Method onExceptionMethod;

    /**
     * These Class caches are filled lazily by the static initializer, so each class is looked up
     * by name at most once.
     */
    static Class class$java$rmi$server$RemoteRef; /* synthetic field */
    static Class class$java$rmi$Remote; /* synthetic field */
    static Class class$java$lang$reflect$Method; /* synthetic field */
    static Class array$Ljava$lang$Object; /* synthetic field */
    static Class class$com$neva$DdeRemoteClientTransactionEventListener; /* synthetic field */
    static Class class$com$neva$DdeClientTransactionEvent; /* synthetic field */

    static 
    {
        // The flag is read once, and a class is loaded only when the flag is zero and the cache
        // field is still null.
        int flag = com.pelririo.DdeUtil.a;
        try
        {
            Class remoteRefClass = class$java$rmi$server$RemoteRef;
            if(flag == 0 && remoteRefClass == null)
                remoteRefClass = class$java$rmi$server$RemoteRef = loadClass(decode(""));
            Class remoteClass = class$java$rmi$Remote;
            if(flag == 0 && remoteClass == null)
                remoteClass = class$java$rmi$Remote = loadClass(decode(""));
            Class methodClass = class$java$lang$reflect$Method;
            if(flag == 0 && methodClass == null)
                methodClass = class$java$lang$reflect$Method = loadClass(decode(""));
            Class objectArrayClass = array$Ljava$lang$Object;
            if(flag == 0 && objectArrayClass == null)
                objectArrayClass = array$Ljava$lang$Object = loadClass(decode(""));
            // checks whether the 1.2 style RemoteRef.invoke is available
            remoteRefClass.getMethod(decode(""), new Class[] {
                remoteClass, methodClass, objectArrayClass, Long.TYPE
            });
            // Set before the listener lookups, so a NoSuchMethodException from any of them still
            // resets it in the catch.
            methodsFound = true;

            Class listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener;
            if(flag == 0 && listenerClass == null)
                listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener = loadClass(decode(""));
            Class eventClass = class$com$neva$DdeClientTransactionEvent;
            if(flag == 0 && eventClass == null)
                eventClass = class$com$neva$DdeClientTransactionEvent = loadClass(decode(""));
            // Each lookup asks for a method taking exactly one DdeClientTransactionEvent
            // parameter, and the three blocks after this one repeat the same pattern for the other
            // callbacks.
            onAdviseDataMethod = listenerClass.getMethod(decode(""), new Class[] {
                eventClass
            });

            listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener;
            if(flag == 0 && listenerClass == null)
                listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener = loadClass(decode(""));
            eventClass = class$com$neva$DdeClientTransactionEvent;
            if(flag == 0 && eventClass == null)
                eventClass = class$com$neva$DdeClientTransactionEvent = loadClass(decode(""));
            onAsyncCompleteMethod = listenerClass.getMethod(decode(""), new Class[] {
                eventClass
            });

            listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener;
            if(flag == 0 && listenerClass == null)
                listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener = loadClass(decode(""));
            eventClass = class$com$neva$DdeClientTransactionEvent;
            if(flag == 0 && eventClass == null)
                eventClass = class$com$neva$DdeClientTransactionEvent = loadClass(decode(""));
            onDisconnectMethod = listenerClass.getMethod(decode(""), new Class[] {
                eventClass
            });

            listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener;
            if(flag == 0 && listenerClass == null)
                listenerClass = class$com$neva$DdeRemoteClientTransactionEventListener = loadClass(decode(""));
            eventClass = class$com$neva$DdeClientTransactionEvent;
            if(flag == 0 && eventClass == null)
                eventClass = class$com$neva$DdeClientTransactionEvent = loadClass(decode(""));
            onExceptionMethod = listenerClass.getMethod(decode(""), new Class[] {
                eventClass
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // After this, every callback uses the newCall path.
            methodsFound = false;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps only the
     * message, so a failure inside the static initializer surfaces as an Error.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Leaves ref unset, so a stub built this way has no reference to call through until one is
     * supplied.
     */
    public DdeRemoteClientTransactionEventListenerImpl_Stub()
    {
    }

    /**
     * RemoteStub stores remoteref as the inherited ref that every callback calls through.
     */
    public DdeRemoteClientTransactionEventListenerImpl_Stub(RemoteRef remoteref)
    {
        super(remoteref);
    }

    /**
     * The call only returns normally once the remote side has answered, and every remote failure
     * reaches the caller as a RemoteException subclass.
     */
    public void onAdviseData(DdeClientTransactionEvent event)
        throws RemoteException
    {
        try
        {
            if(methodsFound)
            {
                // The hash tells the skeleton which method is meant, and it maps to opnum 0 there.
                ref.invoke(this, onAdviseDataMethod, new Object[] {
                    event
                }, -980229048527212372L);
                // When DdeUtil.a is zero, the method returns here after the Method-based call.
                if(com.pelririo.DdeUtil.a == 0)
                    return;
            }
            // Operation index 0 plus INTERFACE_HASH is exactly what the skeleton checks on its
            // non-negative-opnum path.
            RemoteCall remotecall = ref.newCall(this, operations, 0, INTERFACE_HASH);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                // The event must be serializable, and an IOException while writing it becomes a
                // MarshalException.
                objectoutput.writeObject(event);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException(decode(""), ioexception);
            }
            // invoke performs the call and reads the result; done releases the call afterwards,
            // and it is skipped if invoke throws.
            ref.invoke(remotecall);
            ref.done(remotecall);
        }
        catch(RuntimeException runtimeexception)
        {
            // RuntimeException is caught first so that it is not wrapped by the general Exception
            // handler below.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            // Only checked exceptions other than RemoteException arrive here, and they are wrapped
            // with the cause kept.
            throw new UnexpectedException(decode(""), exception);
        }
    }

    public void onAsyncComplete(DdeClientTransactionEvent event)
        throws RemoteException
    {
        try
        {
            if(methodsFound)
            {
                // Maps to opnum 1 in the skeleton's hash lookup.
                ref.invoke(this, onAsyncCompleteMethod, new Object[] {
                    event
                }, 2442541137672913423L);
                if(com.pelririo.DdeUtil.a == 0)
                    return;
            }
            // Operation index 1 selects onAsyncComplete in both the operations table and the
            // skeleton's switch.
            RemoteCall remotecall = ref.newCall(this, operations, 1, INTERFACE_HASH);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(event);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException(decode(""), ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(decode(""), exception);
        }
    }

    public void onDisconnect(DdeClientTransactionEvent event)
        throws RemoteException
    {
        try
        {
            if(methodsFound)
            {
                // Maps to opnum 2 in the skeleton's hash lookup.
                ref.invoke(this, onDisconnectMethod, new Object[] {
                    event
                }, -7645767572957575645L);
                if(com.pelririo.DdeUtil.a == 0)
                    return;
            }
            // Operation index 2 selects onDisconnect on the receiving side.
            RemoteCall remotecall = ref.newCall(this, operations, 2, INTERFACE_HASH);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(event);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException(decode(""), ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(decode(""), exception);
        }
    }

    public void onException(DdeClientTransactionEvent event)
        throws RemoteException
    {
        try
        {
            if(methodsFound)
            {
                // Maps to opnum 3 in the skeleton's hash lookup.
                ref.invoke(this, onExceptionMethod, new Object[] {
                    event
                }, 2673956168941524166L);
                if(com.pelririo.DdeUtil.a == 0)
                    return;
            }
            // Operation index 3 selects onException, the last entry of the operations table.
            RemoteCall remotecall = ref.newCall(this, operations, 3, INTERFACE_HASH);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(event);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException(decode(""), ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException(decode(""), exception);
        }
    }

    /**
     * Works the same way as the skeleton's decode, but with a different set of five keys chosen by
     * index mod 5; index 3, for example, uses 0x41.
     */
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            switch(i % 5)
            {
            case 0: // '\0'
                ac[i] ^= 0x31;
                break;

            case 1: // '\001'
                ac[i] ^= 0x23;
                break;

            case 2: // '\002'
                ac[i] ^= 0xe;
                break;

            case 3: // '\003'
                ac[i] ^= 0x41;
                break;

            default:
                ac[i] ^= 0x40;
                break;
            }
        }

        return new String(ac);
    }
}
