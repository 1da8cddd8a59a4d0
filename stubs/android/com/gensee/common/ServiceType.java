/*
 * Stand-in for the Gensee live-class SDK (a live-video service that can't be had here): the kind of
 * service a class is held on.
 */
package com.gensee.common;

public enum ServiceType {
    TRAINING
}
