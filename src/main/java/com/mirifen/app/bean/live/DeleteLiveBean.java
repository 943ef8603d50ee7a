package com.mirifen.app.bean.live;

/**
 * Answer of deleting a live announcement (liveAnnounce/delete).
 */
public class DeleteLiveBean {
}
