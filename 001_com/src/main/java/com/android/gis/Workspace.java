package com.android.gis;

/**
 * Wraps a native workspace handle. 0 means no workspace is open, and then every method below
 * returns its failure value (null, 0, false or "") without calling into API.
 */
public class Workspace {
	int hWorkspace = 0;

	public Workspace() {
		
	}

	/**
	 * Package-private: adopts an existing handle without opening anything.
	 */
	Workspace(int iWorkspace) {
		this.hWorkspace = iWorkspace;
	}
	
	/**
	 * Static: the path is set in API once for all workspaces, not per instance.
	 */
	public static void SetWorkPath(String pWorkPath){
		API.EG_SetWorkPath(pWorkPath);
	}
	
	// 功  能:
	// 创建一个新的地图工作空间。
	// 参  数:
	// strWorkspacePath: 指定要创建的地图工作空间文件路径名称。
	// 返回值:
	// 成功返回工作空间对象，否则返回NULL。
	public Workspace Create(String strWorkspacePath) {
		this.hWorkspace = API.EG_WK_Create(strWorkspacePath);
		// On success this object and the returned one hold the same handle, so closing either one
		// affects both.
		return (hWorkspace == 0)?(null):(new Workspace(hWorkspace));
	}

	// 功  能:
	// 打开地图工作空间。
	// 参  数:
	// strWorkspacePath: 指定要打开的地图工作空间文件路径名称。
	// 返回值:
	// 成功返回true，否则返回false。
	public boolean open(String strWorkspacePath){
		// An empty password is passed for workspaces that have none.
		return this.open(strWorkspacePath, "");
	}
	public boolean open(String strWorkspacePath, String strPassword) {
		this.close();
		this.hWorkspace = API.EG_WK_Open(strWorkspacePath, strPassword);
		return (this.hWorkspace != 0);
	}
	
	// 功  能:
	// 关闭已打开的工作空间。
	// 返回值:
	// 无返回值。
	public void close() {
		if (this.hWorkspace != 0)
			API.EG_WK_Close(this.hWorkspace);
		this.hWorkspace = 0;
		return;
	}
	
	// 功  能:
	// 得到地图工作空间的名称。
	// 返回值:
	// 成功返回名称字符串，否则返回NULL。
	public String GetName() {
		return (this.hWorkspace==0)?(null):(API.EG_WK_GetName(this.hWorkspace));
	}

	// 功  能:
	// 得到包含数据源的个数。
	// 返回值:
	// 返回所包含的数据源个数，失败返回0。
	public int GetDataSourceCount() {
		return (this.hWorkspace == 0)?(0):(API.EG_WK_GetDataSourceCount(this.hWorkspace));
	}

	// 功  能:
	// 根据索引得到数据源对象。
	// 参  数:
	// nIndex: 指定要得到的数据源索引。
	// 返回值:
	// 数据源对象，失败返回NULL。
	public DataSource GetDataSourceAt(int nIndex) {
		// Each call wraps the handle in a new DataSource, so two calls return distinct objects for
		// the same source.
		DataSource ds = null;
		if (this.hWorkspace != 0){
			int hDataSource = API.EG_WK_GetDataSourceAt(this.hWorkspace, nIndex);
			if (hDataSource != 0){
				ds = new DataSource(hDataSource);
			}
		}
		return ds;
	}

	// 功  能:
	// 根据别名得到数据源对象。
	// 参  数:
	// name: 要查询的数据源别名。
	// 返回值:
	// 数据源对象，失败返回NULL。
	public DataSource GetDataSource(String name) {
		DataSource ds = null;
		if (this.hWorkspace != 0){
			int hDataSource = API.EG_WK_GetDataSource(this.hWorkspace, name);
			if (hDataSource != 0){
				ds = new DataSource(hDataSource);
			}
		}
		return ds;
	}

	// 功  能:
	// 添加一个数据源。
	// 参  数:
	// datasource: 指定要添加的数据源对象。
	// 返回值:
	// 成功返回true，否则返回false。
	public boolean AddDataSource( DataSource datasource ) {
		// A null data source returns false without calling API.
		return (this.hWorkspace == 0 || datasource == null )?
				(false):
				(API.EG_WK_AddDataSource(this.hWorkspace, datasource.hDataSource));
	}

	// 功  能:
	// 从一个数据源索引移除数据源。
	// 参  数:
	// nIndex 指定要移除的数据源位置索引
	// 返回值:
	// 成功返回true，否则返回false。
	public boolean removeDataSourceAt(int nIndex) {
		return (this.hWorkspace == 0)?
				(false):
				(API.EG_WK_RemoveDataSourceAt(this.hWorkspace, nIndex));
	}

	// 功  能:
	// 从一个数据别名移除数据源。
	// 参  数:
	// pDataSourceAlias 指定要移除的数据源别名。
	// 返回值:
	// 成功返回true，否则返回false。
	public boolean removeDataSource( String pDataSourceAlias ) {
		return (this.hWorkspace == 0)?
				(false):
				(API.EG_WK_RemoveDataSource(this.hWorkspace, pDataSourceAlias));
	}

	// 功  能:
	// 工作空间包含的地图的个数。
	// 返回值:
	// 返回包含的地图个数。
	public int getMapCount() {
		return (this.hWorkspace == 0)?
				(0):
				(API.EG_WK_GetMapCount(this.hWorkspace));
	}

	// 功  能:
	// 工作空间包含的地图的指定索引的名称。
	// 参  数:
	// index : 指定地图索引。
	// 返回值:
	// 返回包含的地图指定索引的名称。
	public String getMapNameAt(int index) {
		// Unlike GetName, this returns an empty string, not null, when no workspace is open.
		return (this.hWorkspace == 0)?
				(""):
				(API.EG_WK_GetMapNameAt(this.hWorkspace, index));
	}

	// 功  能:
	// 得到工作空间资源对象。
	// 返回值:
	//     成功返回资源对象，否则返回NULL。
	public Resources GetResources() {
		// The handle from API is wrapped without a zero check, so the Resources may hold 0.
		return (this.hWorkspace == 0)?
				(null):
				(new Resources( API.EG_WK_GetResources(this.hWorkspace)));
	}

	// 功  能:
	// 保存当前工作空间。
	// 返回值:
	//     成功返回true，否则返回false。
	public boolean Save() {
		return (this.hWorkspace == 0)?
				(false):
				(API.EG_WK_Save(this.hWorkspace));
	}

}
