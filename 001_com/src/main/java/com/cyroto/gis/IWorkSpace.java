package com.cyroto.gis;

/**
 * 工作空间接口
 * 
 */
public interface IWorkSpace {

	/**
	 * 创建工作空间
	 * 
	 * @param name
	 * @return
	 */
	IWorkSpace create(String name);

	/**
	 * 获取工作空间的名称
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 获取工作空间的坐标系
	 * 
	 * @return
	 */
	Object getCoordinateSystem();

	/**
	 * 判断source是否可以被当前工作空间的驱动打开，若可以生成当前工作空间的目标驱动对象
	 * 
	 * @param source
	 * @return 当前是否成功
	 */
	boolean open(String source);

	/**
	 * 关闭当前已打开的数据源，并销毁目标驱动对象
	 */
	void close();

	/**
	 * 保存工作空间的数据
	 */
	void save();

	/**
	 * 获取数据源的总个数
	 * 
	 * @return
	 */
	int getDataSourceCount();

	/**
	 * 根据序号获取数据源
	 * 
	 * @param nIndex
	 * @return 获取序号为nIndex的数据源，若存在则返回数据源IDataSource，否则返回null
	 */
	IDataSource getDataSource(int nIndex);

	/**
	 * 根据名称获取数据源
	 * 
	 * @param name
	 * @return 获取名称为name的数据源，若存在则返回数据源IDataSource，否则返回null
	 */
	IDataSource getDataSource(String name);

	/**
	 * 创建数据源
	 * 
	 * @param name
	 * @return
	 */
	boolean createDataSource(String name);

	/**
	 * 根据序号删除数据源
	 * 
	 * @param nIndex
	 * @return
	 */
	boolean deleteDataSource(int nIndex);

	/**
	 * 根据名称删除数据源
	 * 
	 * @param name
	 * @return
	 */
	boolean deleteDataSource(String name);

	/**
	 * 导出数据功能
	 * 
	 * @param dataSource
	 *            数据源，单个图层时为数据源对象，多个图层时数据源为null
	 * @param layer
	 *            图层对象，导出单个图层数据时有值，多个图层时为null
	 * @param filepath
	 *            导出数据后的路径
	 * @return boolean false代表导出失败，true代表导出成功
	 */
	public boolean exportData(IDataSource dataSource, ILayer layer,
			String filepath);

	/**
	 * Kept separate from getName, which returns the workspace name.
	 */
	String getMapName();

	/**
	 * Reports its result as a boolean, like open and createDataSource here, rather than as an
	 * HError.
	 */
	boolean addRasterMap(String pathName);

}
