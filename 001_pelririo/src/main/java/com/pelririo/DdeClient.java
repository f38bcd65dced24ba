package com.pelririo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * DDE client: holds conversations, named by a control identifier, with the
 * DdeServers of this JVM and runs transactions on the current one. The
 * notifications of its partners reach the listeners from a thread of its own.
 */
public class DdeClient {
	int codepage = DdeUtil.CP_WINANSI;
	/** notifications: {event, Integer XTYP_* or 0 for an exception} */
	final NotificationQueue notificationQueue = new NotificationQueue();
	private final Vector listeners = new Vector();
	/** control identifier (Integer) -> conversations (Vector) */
	private final Hashtable connections = new Hashtable();
	/** asynchronous transactions still running (Integer) */
	private final Vector pending = new Vector();
	private int current;
	private static int lastId;
	private final Thread notifier;

	public DdeClient() {
		notifier = startNotifier(notificationQueue, listeners);
	}

	/** The thread holds no reference to the client, so that the client can be collected */
	private static Thread startNotifier(final NotificationQueue notificationQueue, final Vector listeners) {
		Thread t = new Thread() {
			public void run() {
				try {
					while (true) {
						Object[] n = (Object[]) notificationQueue.take();
						DdeClientTransactionEvent e = (DdeClientTransactionEvent) n[0];
						int type = ((Integer) n[1]).intValue();
						Object[] l = listeners.toArray();
						for (int i = 0; i < l.length; i++) {
							DdeClientTransactionEventListener li = (DdeClientTransactionEventListener) l[i];
							if (type == DdeUtil.XTYP_ADVDATA)
								li.onAdviseData(e);
							else if (type == DdeUtil.XTYP_XACT_COMPLETE)
								li.onAsyncComplete(e);
							else if (type == DdeUtil.XTYP_DISCONNECT)
								li.onDisconnect(e);
							else
								li.onException(e);
						}
					}
				} catch (InterruptedException e) {
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	protected void finalize() {
		notifier.interrupt();
	}

	static void OutputDebugString(Throwable throwable) {
		DdeServer.OutputDebugString(throwable);
	}

	int getInstanceId() {
		return hashCode();
	}

	private static synchronized int newId() {
		return ++lastId;
	}

	public void addDdeClientTransactionEventListener(DdeClientTransactionEventListener listener) {
		listeners.add(listener);
	}

	public void removeDdeClientTransactionEventListener(DdeClientTransactionEventListener listener) {
		listeners.remove(listener);
	}

	public synchronized void setCurrentConnection(int id) {
		current = id;
	}

	public synchronized int getCurrentConnection() {
		return current;
	}

	/** Connects to the service (any one if null) on the topic; the connection becomes the current one */
	public void connect(String service, String topic, int id) throws DdeException {
		open(service, topic, id, false);
	}

	public void connect(String service, String topic) throws DdeException {
		connect(service, topic, newId());
	}

	/** Connects to every server of the service (of any service if null) that takes the topic */
	public void connectList(String service, String topic, int id) throws DdeException {
		open(service, topic, id, true);
	}

	public void connectList(String service, String topic) throws DdeException {
		connectList(service, topic, newId());
	}

	private synchronized void open(String service, String topic, int id, boolean list) throws DdeException {
		Vector v = DdeMessagePump.connect(this, service, topic, id, list);
		if (v.isEmpty())
			throw DdeException.newException(DdeUtil.DMLERR_NO_CONV_ESTABLISHED);
		connections.put(new Integer(id), v);
		current = id;
	}

	private synchronized Vector list(int id) throws DdeException {
		Vector v = (Vector) connections.get(new Integer(id));
		if (v == null)
			throw DdeException.newException(DdeUtil.DMLERR_NO_CONV_ESTABLISHED);
		return v;
	}

	public synchronized int[] enumConnections() {
		int[] r = new int[connections.size()];
		int i = 0;
		for (Enumeration e = connections.keys(); e.hasMoreElements();)
			r[i++] = ((Integer) e.nextElement()).intValue();
		return r;
	}

	public void disconnect() throws DdeException {
		disconnect(current);
	}

	public void disconnect(int id) throws DdeException {
		Object[] v = list(id).toArray();
		connections.remove(new Integer(id));
		for (int i = 0; i < v.length; i++)
			((DdeMessagePump.Conversation) v[i]).close();
	}

	/** Closes the conversation of rank conv in the connection */
	public void disconnectSingle(int id, int conv) throws DdeException {
		DdeMessagePump.Conversation c = (DdeMessagePump.Conversation) list(id).get(conv);
		drop(c);
		c.close();
	}

	public void disconnectSingle(int id) throws DdeException {
		disconnectSingle(id, 0);
	}

	/** The conversation has ended */
	synchronized void drop(DdeMessagePump.Conversation c) {
		Vector v = (Vector) connections.get(new Integer(c.id));
		if (v != null && v.remove(c) && v.isEmpty())
			connections.remove(new Integer(c.id));
	}

	/** The service and the topic of the connection's first conversation, null-terminated */
	public byte[] queryConversationInfo(int id) throws DdeException {
		DdeMessagePump.Conversation c = (DdeMessagePump.Conversation) list(id).get(0);
		return (c.service + '\0' + c.topic + '\0').getBytes();
	}

	/** Runs a transaction on every conversation of the connection; the data of the last request */
	private byte[] transact(int id, int type, String item, byte[] data) throws DdeException {
		Object[] v = list(id).toArray();
		byte[] r = null;
		for (int i = 0; i < v.length; i++)
			r = ((DdeMessagePump.Conversation) v[i]).transact(type, item, data);
		return r;
	}

	/** The transaction runs on a thread of its own; its end is notified to the listeners */
	private int async(final int type, final String item, final byte[] data, final int format) throws DdeException {
		final int conv = current;
		final String topic = ((DdeMessagePump.Conversation) list(conv).get(0)).topic;
		final Integer id = new Integer(newId());
		pending.add(id);
		new Thread() {
			public void run() {
				DdeClientTransactionEvent e;
				int n = DdeUtil.XTYP_XACT_COMPLETE;
				try {
					byte[] r = transact(conv, type, item, data);
					e = new DdeClientTransactionEvent(DdeClient.this, topic, item, format, r, id.intValue(), r != null, conv);
				} catch (DdeException x) {
					e = new DdeClientTransactionEvent(DdeClient.this, topic, item, format, null, id.intValue(), false, x);
					n = 0;
				}
				if (pending.remove(id))
					notificationQueue.put(new Object[] {e, new Integer(n)});
			}
		}.start();
		return id.intValue();
	}

	/** The command goes as a null-terminated string */
	public void execute(String command, int timeout) throws DdeException {
		transact(current, DdeUtil.XTYP_EXECUTE, null, (command + '\0').getBytes());
	}

	public int executeAsync(String command) throws DdeException {
		return async(DdeUtil.XTYP_EXECUTE, null, (command + '\0').getBytes(), DdeUtil.CF_TEXT);
	}

	public void poke(String item, byte[] data, int format, int timeout) throws DdeException {
		transact(current, DdeUtil.XTYP_POKE, item, data);
	}

	public int pokeAsync(String item, byte[] data, int format) throws DdeException {
		return async(DdeUtil.XTYP_POKE, item, data, format);
	}

	public byte[] request(String item, int format, int timeout) throws DdeException {
		return transact(current, DdeUtil.XTYP_REQUEST, item, null);
	}

	public int requestAsync(String item, int format) throws DdeException {
		return async(DdeUtil.XTYP_REQUEST, item, null, format);
	}

	/** A hot link sends the data with each advise, a warm one only tells of it */
	public void startAdvise(String item, int format, boolean hot, int timeout) throws DdeException {
		Object[] v = list(current).toArray();
		for (int i = 0; i < v.length; i++)
			((DdeMessagePump.Conversation) v[i]).advise.put(item, new int[] {format, hot ? 1 : 0});
	}

	public void startAdvise(String item, int format, int timeout) throws DdeException {
		startAdvise(item, format, true, timeout);
	}

	public void stopAdvise(String item, int format, int timeout) throws DdeException {
		Object[] v = list(current).toArray();
		for (int i = 0; i < v.length; i++)
			((DdeMessagePump.Conversation) v[i]).advise.remove(item);
	}

	/** The end of the transaction won't be notified; false if it has already ended */
	public boolean abandonTransaction(int id) {
		return pending.remove(new Integer(id));
	}

	/** The queue DdeCallback2 fills: put doesn't wait */
	static class NotificationQueue extends LinkedBlockingQueue {
		public void put(Object o) {
			add(o);
		}
	}
}
