/*
 * Empty class whose instances carry no data beyond their type.
 */
package com.business.zhi20.eventbus;

public class PerSonalityAnalysisEvent {

    public PerSonalityAnalysisEvent() {
    }
}
