/*
 * Callback interface for DdeClient notifications, invoked on the client's notifier thread, one
 * method per notification kind.
 */
package com.pelririo;

import java.util.EventListener;

public interface DdeClientTransactionEventListener extends EventListener {
	void onAdviseData(DdeClientTransactionEvent event);

	void onAsyncComplete(DdeClientTransactionEvent event);

	void onDisconnect(DdeClientTransactionEvent event);

	void onException(DdeClientTransactionEvent event);
}
