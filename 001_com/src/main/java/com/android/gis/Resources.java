/*
 * Gives access to the workspace's three symbol libraries; each getter asks API for a library
 * handle and wraps it in a new SymbolLib on every call.
 */
package com.android.gis;

/**
 * 工作空间资源：点、线、面符号库
 */
public class Resources {
	int hResources = 0;

	Resources(int hResources) {
		this.hResources = hResources;
	}

	public SymbolLib GetMarkerSymbolLib() {
		return new SymbolLib(API.EG_R_GetMarkerSymbolLib(hResources));
	}

	public SymbolLib GetLineSymbolLib() {
		return new SymbolLib(API.EG_R_GetLineSymbolLib(hResources));
	}

	public SymbolLib GetFillSymbolLib() {
		return new SymbolLib(API.EG_R_GetFillSymbolLib(hResources));
	}
}
