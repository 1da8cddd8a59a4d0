/*
 * Stand-in for com.youth.banner's Transformer (the library isn't served): how the banner moves from one
 * image to the next; the stand-in banner knows only the plain change.
 */
package com.youth.banner;

public enum Transformer {
    Default
}
