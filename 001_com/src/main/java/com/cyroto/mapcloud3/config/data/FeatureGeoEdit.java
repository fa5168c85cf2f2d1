/*
 * Serializable record that pairs a position with two coordinate triples. The four-argument
 * constructor sets only position, n, e and u, so b, l and h stay 0. Passing a null Integer or
 * Double throws when it is unboxed.
 */
package com.cyroto.mapcloud3.config.data;

import java.io.Serializable;

public class FeatureGeoEdit implements Serializable {
    public int position;

    public double b;
    public double l;
    public double h;

    public double n;
    public double e;
    public double u;

    public FeatureGeoEdit(Integer position, Double n, Double e, Double u) {
        this.position = position;
        this.n = n;
        this.e = e;
        this.u = u;
    }

    public FeatureGeoEdit(Integer position, Double b, Double l, Double h,
                          Double n, Double e, Double u) {
        this.position = position;
        this.b = b;
        this.l = l;
        this.h = h;
        this.n = n;
        this.e = e;
        this.u = u;
    }

}
