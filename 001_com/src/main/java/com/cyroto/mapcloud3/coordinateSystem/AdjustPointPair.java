/*
 * Plain mutable record for one point pair: local X/Y/H, the matching L/B/H values, flags for
 * horizontal and vertical adjustment, and two distance values.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public class AdjustPointPair
{
	public String name;

	public double dX;
	public double dY;
	public double dH;
	public double dL84;
	public double dB84;
	public double dH84;
	public boolean bAdjH;
	public boolean bAdjV;
	public double disV;
	public double disH;
}
