package com.dradatro.android.zendesk.data;

/**
 * Answer of the ticket creation call: the ticket as created.
 */
public class CreateTicketResponse {
	private Ticket ticket;

	public CreateTicketResponse() {}

	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
}
