/*
 * Contract implemented by EllipseParams: load records from a file, read name, axis and flatten by
 * position, append a record, and set or remove user-defined records at the end of the list.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import java.io.IOException;

public interface IEllipseParams {
    void LoadParamsFromFile(String filePathName) throws IOException ;

    int	ellipsesSize() ;

    String getEllipseName(int position);

    double getLongAxis(int position);

    double getInverseFlatten(int position);

    void addParam(EllipseParams.Ellipse ellipse);
    void clearUserDefine();

    /**
     * 设置自定义 长半径 和 扁率
     * @param dAxis 长半径
     * @param dFlatten 扁率
     */
    void setUsrDefine(double dAxis, double dFlatten);

}
