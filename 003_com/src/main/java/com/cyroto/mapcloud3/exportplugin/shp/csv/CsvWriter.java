/*
 * Extends javacsv's CsvWriter with a writeRecord that takes a List, turns it into an array and
 * passes it to the library's String[] version.
 */
package com.cyroto.mapcloud3.exportplugin.shp.csv;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * javacsv's writer, taking a record as a list.
 */
public class CsvWriter extends com.csvreader.CsvWriter {

    public CsvWriter(String fileName, char delimiter, Charset charset) {
        super(fileName, delimiter, charset);
    }

    public void writeRecord(List<String> values) throws IOException {
        // toArray with a zero-length array returns a new array sized to the list.
        writeRecord(values.toArray(new String[0]));
    }
}
