/*
 * Holds no state; its single member is an empty public constructor.
 */
package com.cyroto.mapcloud3.event;

public class VoiceValueUpdatedEvent {
  /*****************************Public***********************************************************/
  /**
   * Construtor
   */
  public VoiceValueUpdatedEvent() {
  }
}
