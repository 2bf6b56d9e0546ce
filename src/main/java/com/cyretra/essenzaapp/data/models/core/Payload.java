/*
 * Root of the bundled payload JSON, which Gson fills; only the partner client is read from it.
 */
package com.cyretra.essenzaapp.data.models.core;

public class Payload {
    private PartnerClient partnerClient;

    public PartnerClient getPartnerClient() {
        return partnerClient;
    }
}
