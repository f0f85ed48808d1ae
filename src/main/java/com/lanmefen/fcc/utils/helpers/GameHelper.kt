package com.lanmefen.fcc.utils.helpers

object GameHelper {
    /**
     * A null or unlisted game id gives an empty string.
     */
    fun getGameInfo(gameId: String?): String {
        return if(gameId == null) "" else when(gameId) {
            "2044545"->"Salute to Service Game"
            "2044603"->"Kick Childhood Cancer Game, Noche Latina"
            "2044652"->"Blue Out Game, Fan Appreciation Game, Kick Childhood Cancer Game"
            "2044359"->"Party at the Pitch"
            "2044340"->"Greener Goals Game"
            "2044298"->"Greener Goals Game"
            "2044465"->"Boots & Brews"
            "2044532"->"White Out Game, Kids Club Night"
            "2044477"->"Americana Game"
            "2044526"->"#HellisReal Derby"
            "2044571"->"Retro Night Party at the Pitch"
            "2044639"->"Kick Childhood Cancer Game"
            "2044411"->"Orange Out Game, Soccer for All"
            else -> ""
        }
    }

    /**
     * A null or unlisted id gives 0. The id sets differ from getGameInfo, so 2042212 and 2044452
     * have sponsors but no game info.
     */
    fun getSponsorId(gameId: String?) : Int {
        return if(gameId == null) 0 else when(gameId) {
            "2042212"->16
            "2044545"->3060//"Salute to Service Game"
            "2044465"->14
            "2044298"->9//"Greener Goals Game"
            "2044639"->29//"Kick Childhood Cancer Game"
            "2044411"->1//"Orange Out Game, Soccer for All"
            "2044526"->27//"#HellisReal Derby"
            "2044652"->16//"Blue Out Game, Fan Appreciation Game, Kick Childhood Cancer Game"
            "2044452"->32
            else -> 0
        }
    }
}
