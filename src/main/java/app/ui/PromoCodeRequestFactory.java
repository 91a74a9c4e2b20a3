package app.ui;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeRequest;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.webservice.Webservice;

/**
 * Builds the request that redeems a promotion code and parses the server's answer.
 */
final class PromoCodeRequestFactory implements LoginRequestFactory<RedeemPromoCodeRequest, RedeemPromoCodeResponse> {
    private final String promoCode;

    PromoCodeRequestFactory(String promoCode) {
        this.promoCode = promoCode;
    }

    @Override
    public final RedeemPromoCodeRequest createRequest() {
        RedeemPromoCodeRequest request = new RedeemPromoCodeRequest();
        request.setPromoCode(this.promoCode);
        return request;
    }

    @Override
    public final RedeemPromoCodeResponse parseResponse(String response) {
        return Webservice.parseJson(response, RedeemPromoCodeResponse.class);
    }
}
