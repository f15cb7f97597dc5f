/*
 * Declares an empty class with no fields or methods.
 */
package com.brivavex.batchuviet.utils;

public class AnimationManager {
}
