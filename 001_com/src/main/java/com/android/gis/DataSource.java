package com.android.gis;

/**
 * Wraps a native data source (.udb) handle. 0 means no data source is open, and then every method
 * returns its failure value (null, 0 or false) without calling into API.
 */
public class DataSource {
	int hDataSource = 0;

	public DataSource() {
	}

	/**
	 * Package-private: adopts an existing handle without opening anything.
	 */
	DataSource(int hDataSource) {
		this.hDataSource = hDataSource;
	}

	// 功  能:
	// 创建一个新的数据源文件。
	// 返回值:
	// 成功返回数据源对象，否则返回NULL。
	public DataSource Create(String strDataSourcePath) {
		this.hDataSource = API.EG_DS_Create(strDataSourcePath);
		return (hDataSource == 0) ? (null) : (this);
	}

	// 功  能:
	// 打开数据源。
	// 返回值:
	// 成功返回true，否则返回false。
	public boolean Open(String strDataSourcePath) {
		this.hDataSource = API.EG_DS_Open(strDataSourcePath, "");
		return (this.hDataSource != 0);
	}

	public void Close() {
		if (this.hDataSource != 0)
			API.EG_DS_Close(this.hDataSource);
		this.hDataSource = 0;
	}

	public void Save() {
		if (this.hDataSource != 0)
			API.EG_DS_Save(this.hDataSource);
	}

	/** 数据源名称（文件路径） */
	public String GetName() {
		return (this.hDataSource == 0) ? (null) : (API.EG_DS_GetName(this.hDataSource));
	}

	public void setAlias(String strAlias) {
		if (this.hDataSource != 0)
			API.EG_DS_SetAlias(this.hDataSource, strAlias);
	}

	public int GetDatasetCount() {
		return (this.hDataSource == 0) ? (0) : (API.EG_DS_GetDatasetCount(this.hDataSource));
	}

	public Dataset GetDatasetAt(int nIndex) {
		return (this.hDataSource == 0) ? (null)
				: (Dataset.createDataset(API.EG_DS_GetDatasetAt(this.hDataSource, nIndex)));
	}

	public Dataset GetDataset(String strName) {
		return (this.hDataSource == 0) ? (null)
				: (Dataset.createDataset(API.EG_DS_GetDataset(this.hDataSource, strName)));
	}

	public boolean DeleteDataset(String strName) {
		return (this.hDataSource != 0) && API.EG_DS_DeleteDataset(this.hDataSource, strName);
	}

	/**
	 * 创建数据集
	 * @param nType 数据集类型：1 点，3 线，5 面
	 * @param strName 数据集名称
	 * @return 数据集，失败返回null
	 */
	public Dataset CreateDataset(int nType, String strName) {
		return (this.hDataSource == 0) ? (null)
				: (Dataset.createDataset(API.EG_DS_CreateDataset(this.hDataSource, nType, strName)));
	}

	public PrjCoordSys GetPrjCoordSys() {
		return (this.hDataSource == 0) ? (null)
				: (new PrjCoordSys(API.EG_DS_GetPrjCoordSys(this.hDataSource)));
	}

	public boolean SetPrjCoordSys(PrjCoordSys prjCoordSys) {
		return (this.hDataSource != 0 && prjCoordSys != null)
				&& API.EG_DS_SetPrjCoordSys(this.hDataSource, prjCoordSys.hPrjCoordSys);
	}
}
