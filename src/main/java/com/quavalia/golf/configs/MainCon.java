/*
 * Empty class declaring no fields, methods or constructors of its own.
 */
package com.quavalia.golf.configs;

public class MainCon {

}
