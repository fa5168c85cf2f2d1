/*
 * Maps a differential data source type to a new connection object that implements IDiffOperate,
 * creating a fresh instance on each call.
 */
package com.cyroto.gnssserver.device.protocol;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.net.ApisConnect;
import com.cyroto.gnssserver.device.protocol.net.CorsConnect;
import com.cyroto.gnssserver.device.protocol.net.QxDiffConnect;
import com.cyroto.gnssserver.device.protocol.net.TcpConnect;

public class DiffConnectFactory {

    /**
     * 创建接口
     *
     * @param type EmDiffSourceType
     * @return IDiffOperate
     */
    public static IDiffOperate makeConnection(Enums.EmDiffSourceType type) {
        // APIS, CORS, TCP and QX each get their own connection class. Any other value, including
        // null, yields null, so callers must check the result.
        return type == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS ? new ApisConnect() :
                type == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS ? new CorsConnect() :
                        type == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_TCP ? new TcpConnect() :
                                type == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX ? new QxDiffConnect() :
                                        null;
    }
}
