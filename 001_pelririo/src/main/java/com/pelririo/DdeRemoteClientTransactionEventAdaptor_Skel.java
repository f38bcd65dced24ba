/*
 * Server-side dispatcher that routes remote calls to one of four event callbacks on a
 * DdeRemoteClientTransactionEventAdaptor. A negative operation number selects the callback by its
 * per-method hash; otherwise the operation number selects it directly once the interface hash
 * matches. Each callback runs in the same order: deserialize one DdeClientTransactionEvent,
 * release the input stream, call the handler, then open a normal result stream with nothing
 * written, since the callbacks return void.
 */
package com.pelririo;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DdeRemoteClientTransactionEventAdaptor_Skel
implements Skeleton
{
    /**
     * Four entries in the order of dispatch codes 0 to 3; getOperations hands out copies.
     */
    private static final Operation[] operations = {
        new Operation(decode("")),
        new Operation(decode("")),
        new Operation(decode("")),
        new Operation(decode(""))
    };
    
    /**
     * The expected interface hash; dispatch compares incoming hashes against this same value
     * written as a literal.
     */
    private static final long interfaceHash = 4499782223591906307L;
    
    public void dispatch(Remote remote, RemoteCall remoteCall, int opnum, long hash)
    throws Exception
    {
		// Starts as the operation number and is replaced only in the hash branch, so a
		// non-negative opnum is used directly as the case index.
		int code = opnum;
		
		// When DdeUtil.a is nonzero, only operation 0 is accepted and no hash is checked; any
		// other opnum raises SkeletonMismatchException.
		if (DdeUtil.a != 0) {
			if (opnum != 0) {
				throw new SkeletonMismatchException(decode(""));
			}
		} else if (opnum < 0) {
            if (hash == -980229048527212372L) {
				code=0;
            } else if (hash == 2442541137672913423L) {
            	code = 1;
            } else if (hash == -7645767572957575645L) {
            	code = 2;
            } else if (hash == 2673956168941524166L) {
            	code = 3;
            } else {
                throw new UnmarshalException(decode(""));
            }
        } else if (hash != 4499782223591906307L) {       
            throw new SkeletonMismatchException(decode(""));
		}
        
        // Throws ClassCastException if the target object is not an adaptor of this type.
        DdeRemoteClientTransactionEventAdaptor obj = (DdeRemoteClientTransactionEventAdaptor) remote;
        // For example, opnum 2 with a matching interface hash goes straight to case 2 and calls
        // onDisconnect, while an opnum of 4 or more lands in default.
        switch (code) {
            case 0:
		{
			DdeClientTransactionEvent dde_ev0;
			try {
				ObjectInput objectinput=remoteCall.getInputStream();
				dde_ev0 = (DdeClientTransactionEvent) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException(decode(""), ioexception);
			} catch (java.lang.ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException(decode(""), classnotfoundexception);
			} finally {
				// Released in finally so the input stream is freed even when reading fails, and
				// always before the callback runs.
				remoteCall.releaseInputStream();
			}
			
			// Exceptions thrown by the callback are not caught here; they propagate out of
			// dispatch.
			obj.onAdviseData(dde_ev0);
			
			try {
				// true marks a normal return; no value is written afterwards because the callback
				// is void.
				remoteCall.getResultStream(true);
			} catch (IOException ioexception) {
				throw new MarshalException(decode(""), ioexception);
			}
			
		}
		break;
		
            case 1:
		{
			DdeClientTransactionEvent dde_ev1;
			try {
				ObjectInput objectinput=remoteCall.getInputStream();
				dde_ev1 = (DdeClientTransactionEvent) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException(decode(""), ioexception);
			} catch (java.lang.ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException(decode(""), classnotfoundexception);
			} finally {
				remoteCall.releaseInputStream();
			}
			
			obj.onAsyncComplete(dde_ev1);
			
			try {
				remoteCall.getResultStream(true);
			} catch (IOException ioexception) {
				throw new MarshalException(decode(""), ioexception);
			}
			
		}
		break;
		
            case 2:
		{
			DdeClientTransactionEvent dde_ev2;
			try {
				ObjectInput objectinput=remoteCall.getInputStream();
				dde_ev2 = (DdeClientTransactionEvent) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException(decode(""), ioexception);
			} catch (java.lang.ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException(decode(""), classnotfoundexception);
			} finally {
				remoteCall.releaseInputStream();
			}
			
			obj.onDisconnect(dde_ev2);
			
			try {
				remoteCall.getResultStream(true);
			} catch (IOException ioexception) {
				throw new MarshalException(decode(""), ioexception);
			}
			
		}
		break;
		
            case 3:
		{
			DdeClientTransactionEvent dde_ev3;
			try {
				ObjectInput objectinput=remoteCall.getInputStream();
				dde_ev3 = (DdeClientTransactionEvent) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException(decode(""), ioexception);
			} catch (java.lang.ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException(decode(""), classnotfoundexception);
			} finally {
				remoteCall.releaseInputStream();
			}
			
			obj.onException(dde_ev3);
			
			try {
				remoteCall.getResultStream(true);
			} catch (IOException ioexception) {
				throw new MarshalException(decode(""), ioexception);
			}
			
		}
		break;
		
            default:
		throw new UnmarshalException(decode(""));
        }
        
    }
    
    /**
     * Returns a copy so callers cannot replace entries in the shared static array.
     */
    public Operation[] getOperations()
    {
        return (Operation[])operations.clone();
    }
	
	// decodes an obfuscated string literal
	private static String decode(String s) {
        char[] chars = s.toCharArray();
        int n = 0;
        do {
            int key;
            // Same cycling XOR as the other decoder but with different keys; position 4, for
            // example, uses the default key 94.
            switch (n % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
            n++;
        } while (n < chars.length);
        return new String(chars);
    }
    
}
