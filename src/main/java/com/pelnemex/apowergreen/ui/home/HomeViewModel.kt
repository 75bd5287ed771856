/*
 * Supplies the home screen's live rooms for the signed-in user by looking them up by user id in
 * the room manager. A signed-out session or a null lookup gives an empty list.
 */
package com.pelnemex.apowergreen.ui.home

import network.ApiClient
import app.live.WXLiveRoomManager
import app.manager.SessionManager
import app.viewmodel.BaseViewModel
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.apowergreen.http.ApiService

class HomeViewModel : BaseViewModel() {
    private var apiService: ApiService = ApiClient.getApiService()


    fun loadLiveRooms(): List<WXLiveRoom> {
        return if (SessionManager.isLoggedIn()){
            WXLiveRoomManager.getRoomsByUser(java.lang.String.valueOf(SessionManager.getUserId())) ?: ArrayList()
        }else{
            ArrayList()
        }

    }

    companion object {
        private const val TAG = "HomeViewModel"
    }


}
