/*
 * Serializable container for everything one coordinate-system file describes: name, axis
 * definition, source and target ellipsoids, projection, datum shift, plane adjustment, height
 * fitting, geoid and plane grid. CoordinateUbj.readCrdFile fills an instance natively, and
 * CoordConverter.initParam then reads each part through the getters to configure its transformer.
 * Getters and setters hand over the stored references directly, so changing a returned part
 * changes this object.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

//坐标文件
public class CRSRF implements Serializable{
	private static final long serialVersionUID = 1L;
	private String  crdfileName ="";     //文件名称
	private String  strName ="";        //坐标系统名称
	private CRSDef crsDef;              //坐标定义
	private Elpse srcEllipseInf;    //源椭球信息
	private Elpse dstEllipseInf;    //目标椭球信息
	private PrjParas projectPara;   //投影信息
	private ElpsConvert ellipseConvertInf;  //源转地方转换模型
	private PlaneConvert _2dConvertInf;     //地方平面校正模型
	private HFitting hCouvadeInf;          //高程拟合模型
	private GeoidParas geoIdParas;          //大地水准面
	/**
	 * Carried with the other parts, but CoordConverter.initParam does not read it.
	 */
	private PlaneGrid planeGrid;

	/**
	 * Creates an empty object for every part, so a new instance returns non-null parts before the
	 * native reader fills it in.
	 */
	public CRSRF() {
		crsDef = new CRSDef();
		srcEllipseInf = new Elpse();
		dstEllipseInf = new Elpse();
		projectPara = new PrjParas();
		ellipseConvertInf = new ElpsConvert();
		_2dConvertInf = new PlaneConvert();
		hCouvadeInf = new HFitting();
		geoIdParas = new GeoidParas();
		planeGrid = new PlaneGrid();
	}
	
	/**
	 * Stores every argument exactly as given; null parts are accepted here and only fail later
	 * when a caller uses them.
	 */
	public CRSRF(String crdfileName, String strName, CRSDef crsDef, Elpse srcEllipseInf, Elpse dstEllipseInf, 
			PrjParas projectPara, ElpsConvert ellipseConvertInf, PlaneConvert _2dConvertInf, HFitting hCouvadeInf,
			GeoidParas geoIdParas, PlaneGrid planeGrid) {

		super();
		this.crdfileName = crdfileName;
		this.strName = strName;
		this.crsDef = crsDef;
		this.srcEllipseInf = srcEllipseInf;
		this.dstEllipseInf = dstEllipseInf;
		this.projectPara = projectPara;
		this.ellipseConvertInf = ellipseConvertInf;
		this._2dConvertInf = _2dConvertInf;
		this.hCouvadeInf = hCouvadeInf;
		this.geoIdParas = geoIdParas;
		this.planeGrid = planeGrid;
	}
 
	public String getStrName() {
		return strName;
	}

 
	public void setStrName(String strName) {
		this.strName = strName;
	}

 
	public CRSDef getCrsDef() {
		return crsDef;
	}

 
	public void setCrsDef(CRSDef crsDef) {
		this.crsDef = crsDef;
	}

 
	public Elpse getSrcEllipseInf() {
		return srcEllipseInf;
	}

 
	public void setSrcEllipseInf(Elpse srcEllipseInf) {
		this.srcEllipseInf = srcEllipseInf;
	}

 
	public Elpse getDstEllipseInf() {
		return dstEllipseInf;
	}

 
	public void setDstEllipseInf(Elpse dstEllipseInf) {
		this.dstEllipseInf = dstEllipseInf;
	}

 
	public PrjParas getProjectPara() {
		return projectPara;
	}

 
	public void setProjectPara(PrjParas projectPara) {
		this.projectPara = projectPara;
	}

 
	public ElpsConvert getEllipseConvertInf() {
		return ellipseConvertInf;
	}

 
	public void setEllipseConvertInf(ElpsConvert ellipseConvertInf) {
		this.ellipseConvertInf = ellipseConvertInf;
	}

 
	public PlaneConvert get_2dConvertInf() {
		return _2dConvertInf;
	}

 
	public void set_2dConvertInf(PlaneConvert _2dConvertInf) {
		this._2dConvertInf = _2dConvertInf;
	}

 
	public HFitting gethCouvadeInf() {
		return hCouvadeInf;
	}

 
	public void sethCouvadeInf(HFitting hCouvadeInf) {
		this.hCouvadeInf = hCouvadeInf;
	}

 
	public GeoidParas getGeoIdParas() {
		return geoIdParas;
	}

 
	public void setGeoIdParas(GeoidParas geoIdParas) {
		this.geoIdParas = geoIdParas;
	}

 
	public String getCrdfileName() {
		return crdfileName;
	}

 
	public void setCrdfileName(String crdfileName) {
		this.crdfileName = crdfileName;
	}

 
	public PlaneGrid getPlaneGrid() {
		return planeGrid;
	}

	public void setPlaneGrid(PlaneGrid planeGrid) {
		this.planeGrid = planeGrid;
	}
}
