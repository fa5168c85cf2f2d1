// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;
    public final float rotate;

    MapStatus(LatLng target, float zoom, float overlook, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.rotate = rotate;
    }

    public static final class Builder {
        private LatLng target = new LatLng(39.915, 116.404);
        private float zoom = 12;
        private float overlook;
        private float rotate;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            overlook = status.overlook;
            rotate = status.rotate;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = Math.max(3, Math.min(21, zoom));
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, rotate);
        }
    }
}
