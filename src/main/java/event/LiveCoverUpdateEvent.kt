package event

import com.pelnemex.apowergreen.database.bean.WXLiveRoom

/**
 * 直播封面更新事件
 */
data class LiveCoverUpdateEvent(var liveRoom:WXLiveRoom)
