package com.pelririo;

import java.util.EventListener;

public interface DdeServerTransactionEventListener extends EventListener {
	void onExecute(DdeServerTransactionEvent event) throws DdeServerTransactionRejectedException;

	void onPoke(DdeServerTransactionEvent event) throws DdeServerTransactionRejectedException;

	/** The data of the event's item, for a request or an advise link; null refuses */
	byte[] onRequest(DdeServerTransactionEvent event) throws DdeServerTransactionRejectedException;
}
