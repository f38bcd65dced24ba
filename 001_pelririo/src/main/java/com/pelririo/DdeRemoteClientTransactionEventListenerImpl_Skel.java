/*
 * Receives incoming RMI calls on the server side and routes each one to a
 * DdeRemoteClientTransactionEventListenerImpl. dispatch first settles the operation number: a
 * negative opnum is resolved from the per-method hash to 0–3, while a non-negative one is accepted
 * only with a matching interface hash. Each of the four cases then reads a single
 * DdeClientTransactionEvent, releases the input stream, calls the matching listener method and
 * opens an empty success result. The hashes and operation order have to agree with the stub class,
 * which sends these calls.
 */
package com.pelririo;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DdeRemoteClientTransactionEventListenerImpl_Skel
    implements Skeleton
{

    /**
     * Array positions are the operation numbers 0–3 that dispatch switches on and that the stub
     * passes to newCall, so the entries must stay in this order.
     */
    private static final Operation operations[] = {
        new Operation(decode("")), new Operation(decode("")), new Operation(decode("")), new Operation(decode(""))
    };

    /**
     * Has to equal the stub's INTERFACE_HASH, because dispatch compares against it whenever opnum
     * is non-negative.
     */
    private static final long INTERFACE_HASH = 4499782223591906307L;

    public Operation[] getOperations()
    {
        // A clone is returned so callers cannot replace entries in the shared static array.
        return (Operation[])operations.clone();
    }

    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
        throws Exception
    {
label0:
        {
            // mismatch starts out as opnum, and the zero branch below overwrites it with 0 or 1
            // from the interface-hash comparison.
            int mismatch = opnum;
            if(com.pelririo.DdeUtil.a == 0)
            {
                // a negative opnum means the call is identified by its method hash
                if(opnum < 0)
                {
                    // In order, these four constants equal the method hashes the stub passes to
                    // ref.invoke for onAdviseData, onAsyncComplete, onDisconnect and onException;
                    // each break skips the interface-hash check.
                    if(hash == -980229048527212372L)
                    {
                        opnum = 0;
                        break label0;
                    }
                    if(hash == 2442541137672913423L)
                    {
                        opnum = 1;
                        break label0;
                    }
                    if(hash == -7645767572957575645L)
                    {
                        opnum = 2;
                        break label0;
                    }
                    if(hash == 2673956168941524166L)
                    {
                        opnum = 3;
                        break label0;
                    }
                    // An unrecognised method hash is rejected before any argument is read.
                    throw new UnmarshalException(decode(""));
                }
                // A non-negative opnum such as 2 passes only when hash equals INTERFACE_HASH; with
                // any other hash, mismatch becomes 1 and a SkeletonMismatchException is thrown.
                mismatch = hash == INTERFACE_HASH ? 0 : 1;
            }
            if(mismatch != 0)
                throw new SkeletonMismatchException(decode(""));
        }
        // Throws ClassCastException if the remote object is not this implementation class.
        DdeRemoteClientTransactionEventListenerImpl impl = (DdeRemoteClientTransactionEventListenerImpl)remote;
        switch(opnum)
        {
        case 0: // '\0'
            DdeClientTransactionEvent event;
            try
            {
                java.io.ObjectInput input = call.getInputStream();
                // Each operation takes one argument, and both IOException and
                // ClassNotFoundException are wrapped as UnmarshalException with the cause kept.
                event = (DdeClientTransactionEvent)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            finally
            {
                // The finally block releases the input stream even when reading fails, and it does
                // so before the listener method runs.
                call.releaseInputStream();
            }
            // Any exception from the listener escapes dispatch, and in that case no result stream
            // is opened.
            impl.onAdviseData(event);
            try
            {
                // true marks a normal return, and nothing is written because every listener method
                // is void.
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException(decode(""), e);
            }
            break;

        case 1: // '\001'
            DdeClientTransactionEvent event1;
            try
            {
                java.io.ObjectInput input1 = call.getInputStream();
                event1 = (DdeClientTransactionEvent)input1.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            finally
            {
                call.releaseInputStream();
            }
            impl.onAsyncComplete(event1);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException(decode(""), e);
            }
            break;

        case 2: // '\002'
            DdeClientTransactionEvent event2;
            try
            {
                java.io.ObjectInput input2 = call.getInputStream();
                event2 = (DdeClientTransactionEvent)input2.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            finally
            {
                call.releaseInputStream();
            }
            impl.onDisconnect(event2);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException(decode(""), e);
            }
            break;

        case 3: // '\003'
            DdeClientTransactionEvent event3;
            try
            {
                java.io.ObjectInput input3 = call.getInputStream();
                event3 = (DdeClientTransactionEvent)input3.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException(decode(""), e);
            }
            finally
            {
                call.releaseInputStream();
            }
            impl.onException(event3);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException(decode(""), e);
            }
            break;

        default:
            // A non-negative opnum outside 0–3 that passed the interface-hash check ends up here.
            throw new UnmarshalException(decode(""));
        }
    }

    /**
     * XORs each char with one of five keys picked by its index mod 5; index 7, for example, uses
     * 0x64. XOR is its own inverse, so applying decode twice gives back the input.
     */
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            switch(i % 5)
            {
            case 0: // '\0'
                ac[i] ^= 0x63;
                break;

            case 1: // '\001'
                ac[i] ^= 0x4e;
                break;

            case 2: // '\002'
                ac[i] ^= 0x64;
                break;

            case 3: // '\003'
                ac[i] ^= 0x27;
                break;

            default:
                ac[i] ^= 0x2a;
                break;
            }
        }

        return new String(ac);
    }

    public DdeRemoteClientTransactionEventListenerImpl_Skel()
    {
    }
}
