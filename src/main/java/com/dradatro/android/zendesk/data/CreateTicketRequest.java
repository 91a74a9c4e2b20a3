package com.dradatro.android.zendesk.data;

/**
 * Body of the ticket creation call.
 */
public class CreateTicketRequest {
	private Ticket ticket;

	public CreateTicketRequest() {}

	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
}
