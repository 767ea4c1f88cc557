/*
 * Wraps one private boolean set at construction; isDistribution reads it and setDistribution
 * replaces it later.
 */
package com.business.zhi20.eventbus;

public class BooleanObjectEvent {

    private boolean isDistribution;

    public BooleanObjectEvent(boolean isDistribution) {
        this.isDistribution = isDistribution;
    }

    public boolean isDistribution() {
        return isDistribution;
    }

    public void setDistribution(boolean distribution) {
        isDistribution = distribution;
    }
}
