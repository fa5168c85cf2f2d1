/*
 * Type for a layer's style table; it declares no methods.
 */
package com.cyroto.gis;

public interface IStyleTable {

}
