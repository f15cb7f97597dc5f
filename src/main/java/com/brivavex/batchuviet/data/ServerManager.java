/*
 * Empty class with no fields or methods; it only declares the type.
 */
package com.brivavex.batchuviet.data;

public class ServerManager {
}
