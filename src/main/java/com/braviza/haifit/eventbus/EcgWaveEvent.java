/*
 * Carries ECG samples by reference: the list is neither copied nor made read-only, so receivers
 * see later changes made by the sender.
 */
package com.braviza.haifit.eventbus;

import java.util.List;

/**
 * ECG wave samples (data type 240).
 */
public class EcgWaveEvent {

    private final List<Integer> waveData;

    public EcgWaveEvent(List<Integer> waveData) {
        this.waveData = waveData;
    }

    public List<Integer> getWaveData() {
        return waveData;
    }
}
