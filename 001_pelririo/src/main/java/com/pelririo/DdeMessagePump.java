package com.pelririo;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Engine of a DdeServer: registers its services in this JVM, takes the
 * conversations that DdeClients open with them and hands their transactions
 * to the server's listeners.
 */
class DdeMessagePump implements Runnable {
	/** registered services: name -> pump */
	private static final Hashtable services = new Hashtable();
	private final DdeServer server;
	private final Thread starter = Thread.currentThread();
	private final Vector conversations = new Vector();

	DdeMessagePump(DdeServer server) {
		this.server = server;
	}

	int getInstanceId() {
		return hashCode();
	}

	public void run() {
		String[] s = server.getService();
		for (int i = 0; i < s.length; i++)
			services.put(s[i], this);
		// the starting thread waits on the server for the end of the registration
		synchronized (server) {
			try {
				while (starter.getState() != Thread.State.WAITING)
					server.wait(1);
			} catch (InterruptedException e) {
			}
			server.notifyAll();
		}
	}

	/**
	 * Opens the conversations of a client on a topic, with the server of the
	 * service, or with the first one (all, for a list) that takes the topic
	 * when the service is null.
	 */
	static Vector connect(DdeClient client, String service, String topic, int id, boolean list) {
		Vector v = new Vector();
		Object[] s = services.keySet().toArray();
		for (int i = 0; i < s.length && (list || v.isEmpty()); i++) {
			if (service == null || service.equals(s[i])) {
				DdeMessagePump p = (DdeMessagePump) services.get(s[i]);
				try {
					p.server.getConnectionListener().onConnect(new DdeServerConnectionEvent(p.server, topic));
					Conversation c = p.new Conversation(client, (String) s[i], topic, id);
					p.conversations.add(c);
					v.add(c);
				} catch (DdeServerConnectionRejectedException e) {
				}
			}
		}
		return v;
	}

	/** Sends the item's data to the clients advised of it on the topic */
	void postAdvise(String topic, String item) {
		Object[] c = conversations.toArray();
		for (int i = 0; i < c.length; i++) {
			Conversation v = (Conversation) c[i];
			int[] a = (int[]) v.advise.get(item);
			if (a != null && v.topic.equals(topic)) {
				try {
					// a warm link only tells that the data changed
					v.post(DdeUtil.XTYP_ADVDATA, item, a[0], a[1] == 1 ? v.transact(DdeUtil.XTYP_REQUEST, item, null) : null);
				} catch (DdeException e) {
				}
			}
		}
	}

	/** WM_QUIT: the services are withdrawn and the clients told the end of their conversations */
	void quit() {
		services.values().removeAll(Collections.singleton(this));
		Object[] c = conversations.toArray();
		conversations.clear();
		for (int i = 0; i < c.length; i++) {
			Conversation v = (Conversation) c[i];
			v.client.drop(v);
			v.post(DdeUtil.XTYP_DISCONNECT, null, 0, null);
		}
	}

	/** A conversation of a client with the server on a topic */
	class Conversation {
		final DdeClient client;
		final String service;
		final String topic;
		/** control identifier given by the client */
		final int id;
		/** items under advise: item -> {format, 1 for a hot link} */
		final Hashtable advise = new Hashtable();

		Conversation(DdeClient client, String service, String topic, int id) {
			this.client = client;
			this.service = service;
			this.topic = topic;
			this.id = id;
		}

		/** Hands an execute, a poke or a request to the server's listener; the data of a request */
		byte[] transact(int type, String item, byte[] data) throws DdeException {
			DdeServerTransactionEventListener l = server.getTransactionListener();
			DdeServerTransactionEvent e = new DdeServerTransactionEvent(server, topic, item, data);
			byte[] r = null;
			try {
				if (type == DdeUtil.XTYP_EXECUTE)
					l.onExecute(e);
				else if (type == DdeUtil.XTYP_POKE)
					l.onPoke(e);
				else if ((r = l.onRequest(e)) == null)
					throw new DdeServerTransactionRejectedException();
			} catch (Exception x) {
				// refused, or failed in the listener
				throw DdeException.newException(DdeUtil.DMLERR_NOTPROCESSED);
			}
			return r;
		}

		/** The client closes the conversation */
		void close() {
			conversations.remove(this);
			server.getConnectionListener().onDisconnect(new DdeServerConnectionEvent(server, topic));
		}

		/** A notification for the client's listeners */
		void post(int type, String item, int format, byte[] data) {
			client.notificationQueue.put(new Object[] {
					new DdeClientTransactionEvent(client, topic, item, format, data, 0, data != null, id),
					new Integer(type)});
		}
	}
}
