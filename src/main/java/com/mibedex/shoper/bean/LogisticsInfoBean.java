/*
 * The tracking steps of a shipment, each a description with its time kept as the server's string
 * and never parsed.
 */
package com.mibedex.shoper.bean;

import java.util.List;

public class LogisticsInfoBean {
    private List<TrackListBean> trackList;

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public static class TrackListBean {
        private String description;
        private String time;

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }
    }
}
