package com.business.zhi20.eventbus;

/**
 * Carries the outcome of a contract signing (the posters send "finish").
 */
public class FaDaDaContractSignEvent {
    private String result;

    public FaDaDaContractSignEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
