package com.smarteist.autoimageslider;

/**
 * Stand-in for the auto image slider library (not served here): the page change animations.
 * SIMPLETRANSFORMATION swaps pages without an animation.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
