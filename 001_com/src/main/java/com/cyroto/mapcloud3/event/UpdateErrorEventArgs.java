/*
 * Carries one ErrorStatus value, fixed at construction and returned unchanged.
 */
package com.cyroto.mapcloud3.event;

public class UpdateErrorEventArgs {
  /*****************************Private**********************************************************/
  private ErrorStatus errorStatus;
  /*****************************Public***********************************************************/
  /**
   * Construtor
   */
  public UpdateErrorEventArgs(ErrorStatus pErrorStatus) {
    errorStatus = pErrorStatus;
  }

  public ErrorStatus getErrorStatus() {
    return errorStatus;
  }

  public enum ErrorStatus {
    /**
     * Not all five values are failures: NoNewUpdate and ServerReturnSucceed also travel through
     * this class.
     */
    ServerUnreachable, ServerReturnError, JsonError, NoNewUpdate, ServerReturnSucceed
  }
}
