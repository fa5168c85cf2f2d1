/*
 * Serializable bean for a stored coordinate-system entry: an id, a file string, a name and the raw
 * file content as bytes.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

public class CrsTable implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer Id;
    private String file;
    private String name;
    /**
     * Starts as an empty array rather than null. The four-argument constructor and the setter
     * store the given array reference, so later changes to that array show here, and a null can
     * replace the empty default.
     */
    private byte[] CRD_CONTENT = new byte[0];

    public CrsTable(){}

    public CrsTable(Integer id, String file, String name, byte[] CRD_CONTENT){
        this.Id = id;
        this.file = file;
        this.name = name;
        this.CRD_CONTENT = CRD_CONTENT;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the internal array itself, so writing to it changes this object.
     */
    public byte[] getCRD_CONTENT() {
        return CRD_CONTENT;
    }

    public void setCRD_CONTENT(byte[] CRD_CONTENT) {
        this.CRD_CONTENT = CRD_CONTENT;
    }

    /**
     * Static accessor returning the serialization version constant, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
