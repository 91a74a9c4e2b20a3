/*
 * Stand-in for the app maker's web service (part of the backend stand-in, see BackendServer):
 * paid things stay unpaid. A promo code is never valid and a store purchase is never verified;
 * both are recorded and refused, and no answer unlocks pro, gold or premium.
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

final class Paid {

    private Paid() {
    }

    static Response redeemPromoCode(BackendServer server, Request r) {
        JsonObject record = r.json().deepCopy();
        JsonObject user = server.user(r);
        if (user != null) {
            record.addProperty("userId", user.get("id").getAsLong());
        }
        record.addProperty("valid", false);
        server.store().record("promoCodes", record);
        return Response.error(404, "promo code not valid");
    }

    static Response verifyPurchase(BackendServer server, Request r) {
        JsonObject record = r.json().deepCopy();
        JsonObject user = server.user(r);
        if (user != null) {
            record.addProperty("userId", user.get("id").getAsLong());
        }
        record.addProperty("valid", false);
        server.store().record("purchases", record);
        return Response.error(403, "purchase not valid");
    }
}
