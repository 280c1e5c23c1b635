package app.network.state

import com.galnera.android.arch.data.SourceDataRepository

/**
 * 数据仓库基类：各页面的仓库继承它，按 Resource/LoadOptions 把请求结果交给调用方
 */
open class BaseRepository : SourceDataRepository()
