/*
 * Serializable bean of three boxed integer ids, all null after the no-argument constructor.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

public class CrsGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer Id;
    private Integer GId;
    private Integer CId;

    public CrsGroup(){}

    public CrsGroup(Integer id, Integer gId, Integer cId){
        this.Id = id;
        this.GId = gId;
        this.CId = cId;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public Integer getGId() {
        return GId;
    }

    public void setGId(Integer GId) {
        this.GId = GId;
    }

    public Integer getCId() {
        return CId;
    }

    public void setCId(Integer CId) {
        this.CId = CId;
    }

    /**
     * Static accessor returning the serialization version constant, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
