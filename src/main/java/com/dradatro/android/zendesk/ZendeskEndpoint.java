package com.dradatro.android.zendesk;

import com.dradatro.android.zendesk.data.CreateTicketRequest;
import com.dradatro.android.zendesk.data.CreateTicketResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The help desk API the app files support tickets with.
 */
public interface ZendeskEndpoint {

    @POST("/api/v2/tickets.json")
    Call<CreateTicketResponse> createTicket(@Body CreateTicketRequest request);
}
