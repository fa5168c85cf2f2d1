/*
 * Declares the one accessor that implementors expose: the EnumReceiverCmd an event relates to.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public interface IReceiverCmdEventArgs {

    EnumReceiverCmd getReceiverCmd();
}
