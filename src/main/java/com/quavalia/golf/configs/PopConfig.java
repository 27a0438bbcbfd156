/*
 * Holds a single compile-time int constant, ballBar, equal to 1.
 */
package com.quavalia.golf.configs;

public class PopConfig {
	
	public static final int ballBar = 1;

}
