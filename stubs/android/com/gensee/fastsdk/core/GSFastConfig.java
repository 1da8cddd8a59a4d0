/*
 * Stand-in for the Gensee live-class SDK (a live-video service that can't be had here): how the class
 * is watched.
 */
package com.gensee.fastsdk.core;

public class GSFastConfig {
    boolean publish;
    int watchScreenMode;

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setWatchScreenMode(int watchScreenMode) {
        this.watchScreenMode = watchScreenMode;
    }
}
