/*
 * Stand-in for Mobile Vision's Detector: no model runs here. It hands each batch of detections
 * that it is fed to the processor that the app sets.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Feeds the detections of one camera frame. */
    public void feed(SparseArray<T> detectedItems) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(detectedItems));
        }
    }

    /** Receives each batch of detections. */
    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
