/*
 * Adds nothing to DiffQxOperate; all behaviour is inherited unchanged.
 */
package com.cyroto.gnssserver.device.protocol.net;

import com.cyroto.gnssserver.device.protocol.DiffQxOperate;

public class QxDiffConnect extends DiffQxOperate {
}
