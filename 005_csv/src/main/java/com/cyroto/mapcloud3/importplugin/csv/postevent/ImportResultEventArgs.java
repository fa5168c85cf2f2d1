/*
 * Carries an import result string, fixed at construction with no setter, and returned unchanged by
 * its getter.
 */
package com.cyroto.mapcloud3.importplugin.csv.postevent;

public class ImportResultEventArgs {

  private String result;
  public ImportResultEventArgs(String importResult) {
    result = importResult;
  }

  public String getResult() {
    return result;
  }
}
