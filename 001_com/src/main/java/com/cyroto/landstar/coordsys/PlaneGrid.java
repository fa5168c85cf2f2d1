package com.cyroto.landstar.coordsys;

import java.io.Serializable;

/**
 * 平面格网参数. Read from a .crd file with the rest of a CRSRF and handed to the LSDatum library
 * (RTCM32PlaneGridReparameterize, SetPlaneGrid); only the library reads its contents.
 */
public class PlaneGrid implements Serializable {
	private static final long serialVersionUID = 1L;
}
